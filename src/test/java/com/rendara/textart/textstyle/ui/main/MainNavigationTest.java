/*
 * Tests MainActivity's navigation drawer, its back-press exit rule and its chain of review
 * dialogs. start stores when the review dialog was last shown, as an offset back from now, before
 * building the activity; offsets just under or just over two days choose between the plain exit
 * and the review dialogs. idle steps the main looper in 16 ms frames and calls computeScroll so
 * drawer slides finish. press clicks a dialog button, checks that the dialog closed and returns
 * the latest dialog, so chained calls walk from LikeDialog to RateDialog or FeedbackDialog.
 */
package com.rendara.textart.textstyle.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.CheckBox;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.AppTestSupport;
import com.rendara.textart.textstyle.ui.main.dialog.FeedbackDialog;
import com.rendara.textart.textstyle.ui.main.dialog.LikeDialog;
import com.rendara.textart.textstyle.ui.main.dialog.RateDialog;
import com.rendara.textart.textstyle.util.PrefsUtil;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest {

    /**
     * Milliseconds in one day: 24 * 3600 * 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Store link prefix that the drawer intents are compared against; the Get Pro item adds a
     * suffix to it.
     */
    private static final String MARKET = "market://details?id=com.novateam.textart.textstyle";

    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        PrefsUtil.setFirstTimeUse(RuntimeEnvironment.getApplication(), 1);
    }

    private void start(long reviewShownAgo) {
        // The offset is taken from this moment; 0 means the review was shown just now.
        PrefsUtil.setDialogShowLastTime(RuntimeEnvironment.getApplication(),
                System.currentTimeMillis() - reviewShownAgo);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    /** Runs frames for a second; Robolectric draws nothing, so the drawer's settling is driven here. */
    private void idle() {
        // 60 frames of 16 ms come to about 960 ms.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Each call advances the drawer's slide by one step; without it the drawer would stay
            // part way open.
            drawer.computeScroll();
        }
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void drawerItemsAndHeaderStartTheirIntentsAndCloseDrawer() {
        start(0);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Each item is tapped with the drawer open, must close the drawer, and starts one intent,
        // kept in tap order for the checks below.
        int[] items = {R.id.mnuGetPro, R.id.mnuRate, R.id.mnuShare, R.id.mnuContactUs, R.id.mnuPrivacy};
        Intent[] intents = new Intent[items.length];
        for (int i = 0; i < items.length; i++) {
            drawer.openDrawer(Gravity.START);
            idle();
            assertTrue(drawer.isDrawerOpen(Gravity.START));
            nav.getMenu().performIdentifierAction(items[i], 0);
            idle();
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            intents[i] = started();
        }
        assertView(MARKET + ".pro", intents[0]);
        // The Get Pro intent also sets FLAG_ACTIVITY_NO_HISTORY.
        assertTrue((intents[0].getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        assertView(MARKET, intents[1]);
        // The share and contact intents are choosers, so the intent that matters is in
        // EXTRA_INTENT.
        Intent share = intents[2].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        Intent mail = intents[3].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@textstyle.example?subject=Text%20Style", mail.getDataString());
        assertView("https://privacy-policy.example/privacy", intents[4]);

        // The header image opens the same store page as Rate.
        nav.getHeaderView(0).findViewById(R.id.iv_header).performClick();
        assertView(MARKET, started());
    }

    @Test
    public void backClosesOpenDrawerWithoutExiting() {
        start(0);
        drawer.openDrawer(Gravity.START);
        idle();
        // Back with the drawer open only closes it: no finish and no exit toast.
        activity.onBackPressed();
        idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void secondBackWithinTwoSecondsExitsThroughAdHook() throws Exception {
        // One minute under two days since the last review, so back follows the exit rule and no
        // review dialog opens.
        start(2 * DAY - 60000);
        // Reads the ad hook counter first, so the check below counts only this test's exit.
        int hooks = StartAppAd.getBackPressedCountForTest();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.text_press_back_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 2.1 s is past the two-second window, so the next back counts as a first press again.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A back within two seconds of the previous one finishes, calling the ad hook once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(hooks + 1, StartAppAd.getBackPressedCountForTest());
        // No LikeDialog appears, since the review is not yet due.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LikeDialog);
    }

    private Dialog backToReview() {
        // One minute over two days, so the first back shows LikeDialog instead of exiting, and
        // records when it was shown.
        start(2 * DAY + 60000);
        long before = System.currentTimeMillis();
        activity.onBackPressed();
        idle();
        Dialog like = ShadowDialog.getLatestDialog();
        assertTrue(like instanceof LikeDialog && like.isShowing());
        // The recorded show time is at or after the moment just before the press.
        assertTrue(PrefsUtil.getDialogShowLastTime(activity) >= before);
        assertFalse(activity.isFinishing());
        return like;
    }

    private Dialog press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void reviewLikeLeadsToRateDialogAndDoNotShowAgainIsKept() {
        Dialog like = backToReview();
        ((CheckBox) like.findViewById(R.id.cbDoNotShow)).setChecked(true);
        Dialog rate = press(like, R.id.confirm_button);
        assertTrue(rate instanceof RateDialog && rate.isShowing());
        assertTrue(PrefsUtil.isDialogHidden(activity));

        // Makes a review due again; because reviews are hidden, back opens no new dialog and shows
        // the exit toast instead.
        PrefsUtil.setDialogShowLastTime(activity, System.currentTimeMillis() - 3 * DAY);
        activity.onBackPressed();
        assertEquals(rate, ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.text_press_back_to_exit), ShadowToast.getTextOfLatestToast());
        // Cancel on RateDialog finishes without starting any intent.
        press(rate, R.id.cancel_button);
        assertTrue(activity.isFinishing());
        assertNull(started());
    }

    @Test
    public void reviewNotReallyLeadsToFeedbackDialog() {
        // Cancel on LikeDialog opens FeedbackDialog; confirming it starts a mail chooser and
        // finishes.
        Dialog feedback = press(backToReview(), R.id.cancel_button);
        assertTrue(feedback instanceof FeedbackDialog && feedback.isShowing());
        press(feedback, R.id.confirm_button);
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackLaterOnlyExitsRateDialogRateOpensStoreAndStopsReviews() {
        // Cancel on LikeDialog and then on FeedbackDialog exits without starting an intent.
        press(press(backToReview(), R.id.cancel_button), R.id.cancel_button);
        assertNull(started());
        assertTrue(activity.isFinishing());

        // A new activity from backToReview: confirm on LikeDialog with the box unticked leaves
        // reviews on, until RateDialog's confirm opens the store page and hides them.
        Dialog rate = press(backToReview(), R.id.confirm_button);
        assertFalse(PrefsUtil.isDialogHidden(activity));
        press(rate, R.id.confirm_button);
        assertView("market://details?id=" + activity.getPackageName(), started());
        assertTrue(PrefsUtil.isDialogHidden(activity));
        assertTrue(activity.isFinishing());
    }
}
