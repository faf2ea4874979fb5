// Stand-in for the StartApp ad SDK: serves no ad; showAd answers false unless a test called
// StartAppAd.setShowAdsForTest(true), and a banner reports that it received none.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    private static volatile boolean showAds;
    private static volatile int backPressedCount;

    /**
     * Does nothing here, while the StartApp SDK call turns off its splash ad at app start.
     */
    public static void disableSplash() {
    }

    /** Answers whether an ad showed: only when a test has said so. */
    public static boolean showAd(Context context) {
        return showAds;
    }

    /** The exit hook: only counted, so a test can see it was called. */
    public static void onBackPressed(Context context) {
        backPressedCount++;
    }

    /** For tests only: whether showAd answers that an ad showed. */
    public static void setShowAdsForTest(boolean show) {
        showAds = show;
    }

    /** For tests only: how many times onBackPressed was called. */
    public static int getBackPressedCountForTest() {
        return backPressedCount;
    }
}
