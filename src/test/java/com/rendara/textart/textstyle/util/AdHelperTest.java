/*
 * Robolectric test for AdHelper.showAdIfDue. An interstitial is shown at most once a minute, and
 * the "last_time_show_ads" preference is written only when StartAppAd.showAd reports that an ad
 * showed. The test switches that answer with the stub's setShowAdsForTest, and tearDown switches
 * it back off.
 */
package com.rendara.textart.textstyle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.rendara.textart.textstyle.AppTestSupport;
import com.rendara.textart.textstyle.ui.main.MainActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
    }

    @After
    public void tearDown() {
        // The flag is static, so without this reset a later test in the same JVM would see ads as
        // shown.
        StartAppAd.setShowAdsForTest(false);
    }

    @Test
    public void interstitialAtMostOncePerMinuteTimeStoredOnlyWhenShown() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        AdHelper.showAdIfDue(activity);
        // showAd answers false by default, so no time is stored and the preference keeps its
        // default of 0.
        assertEquals(0, prefs.getLong("last_time_show_ads", 0));

        StartAppAd.setShowAdsForTest(true);
        long before = System.currentTimeMillis();
        AdHelper.showAdIfDue(activity);
        // Stored time 0 means no ad yet, so an ad is due and the time of this call is stored.
        assertTrue(prefs.getLong("last_time_show_ads", 0) >= before);

        long recent = System.currentTimeMillis() - 59000;
        PrefsUtil.setLastAdShowTime(activity, recent);
        AdHelper.showAdIfDue(activity);
        // 59 seconds ago is inside the minute: no ad, and the stored time is unchanged.
        assertEquals(recent, prefs.getLong("last_time_show_ads", 0));

        PrefsUtil.setLastAdShowTime(activity, System.currentTimeMillis() - 61000);
        before = System.currentTimeMillis();
        AdHelper.showAdIfDue(activity);
        // 61 seconds ago is past the minute: an ad is due again and the stored time moves forward.
        assertTrue(prefs.getLong("last_time_show_ads", 0) >= before);
    }
}
