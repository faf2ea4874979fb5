/*
 * Robolectric test for the splash screen. It checks that creating WelcomeActivity clears the
 * first-launch flag. After its end animation it starts MainActivity and finishes itself.
 * MainActivity, started from that intent, comes up with eleven tabs and the "recent" fragment
 * added.
 */
package com.rendara.textart.textstyle.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.AppTestSupport;
import com.rendara.textart.textstyle.ui.main.MainActivity;
import com.rendara.textart.textstyle.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
    }

    @Test
    public void splashRecordsLaunchAndOpensMainAfterAnimation() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Already false right after setup: the launch is recorded while the splash is created, not
        // when it ends.
        assertFalse(PrefsUtil.isFirstTimeLaunch(welcome));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        // At 2800 ms of main-looper time nothing has started yet.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // 200 ms more, 3000 ms in total, and MainActivity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // MainActivity is built with the exact intent the splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(11, tabs.getTabCount());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("recent").isAdded());
    }
}
