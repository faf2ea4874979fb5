/*
 * Robolectric tests for the settings screen. Its two switches store their flags through PrefsUtil
 * and start TextService with a show or hide action for each view. When overlay permission is
 * missing, a switch first opens the system permission screen and acts on the answer. setUp builds
 * and resumes the screen, keeps its two switches and checks that the first resume sent the stored
 * off state. serviceActions drains Robolectric's record of started services, so each assertion
 * sees only the actions sent since the previous call.
 */
package com.rendara.textart.textstyle.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.service.TextService;
import com.rendara.textart.textstyle.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Kept, not just the activity, so a test can drive pause and resume on this same screen later.
     */
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;
    private SwitchCompat serviceSwitch;
    private SwitchCompat emojiSwitch;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the resume-time service start has already
        // happened when setUp checks the actions.
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
        serviceSwitch = activity.findViewById(R.id.scEnableService);
        emojiSwitch = activity.findViewById(R.id.scEnableEmojBoard);
        // the first resume sends the stored (off) state
        assertEquals(Arrays.asList("hide_floating_view", "hide_emoj_view"), serviceActions());
    }

    /** The actions TextService was started with since the last call. */
    private static List<String> serviceActions() {
        // Works on static shadow-application state, so it also sees services started by a second
        // screen built in the same test.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<String> actions = new ArrayList<>();
        for (Intent intent : app.getAllStartedServices()) {
            // Every started intent must target TextService; only its action differs, so the action
            // alone is compared.
            assertEquals(TextService.class.getName(), intent.getComponent().getClassName());
            actions.add(intent.getAction());
        }
        // Without this clear, later calls would repeat the earlier actions and the exact-list
        // assertions would fail.
        app.clearStartedServices();
        return actions;
    }

    @Test
    public void switchesWithOverlayPermissionAreStoredAndStartService() {
        // Permission is granted before the clicks, so each switch acts at once instead of opening
        // the permission screen.
        ShadowSettings.setCanDrawOverlays(true);
        serviceSwitch.performClick();
        emojiSwitch.performClick();
        assertTrue(PrefsUtil.isServiceEnabled(activity));
        assertTrue(PrefsUtil.isEmojBoardEnabled(activity));
        // One action per click, in click order: the service switch drives the floating view, the
        // emoji switch the emoji view.
        assertEquals(Arrays.asList("show_floating_view", "show_emoj_view"), serviceActions());

        // a new settings screen shows and sends the stored state
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The new screen reads its checked state from the stored flags, not from the first
        // screen's switches.
        assertTrue(((SwitchCompat) again.findViewById(R.id.scEnableService)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.scEnableEmojBoard)).isChecked());
        // Compared as sets, so only the two actions are checked, not the order the second screen's
        // resume sends them in.
        assertEquals(new HashSet<>(Arrays.asList("show_floating_view", "show_emoj_view")),
                new HashSet<>(serviceActions()));

        // Clicks go to the first screen's switches, which still store and send although a second
        // screen was created.
        serviceSwitch.performClick();
        emojiSwitch.performClick();
        assertFalse(PrefsUtil.isServiceEnabled(activity));
        assertFalse(PrefsUtil.isEmojBoardEnabled(activity));
        assertEquals(Arrays.asList("hide_floating_view", "hide_emoj_view"), serviceActions());
    }

    @Test
    public void switchesWithoutPermissionAskForItAndApplyTheAnswer() {
        // No permission is set here, so the click opens the overlay-permission screen for this
        // package and changes nothing yet.
        serviceSwitch.performClick();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals("package:" + activity.getPackageName(), ask.getDataString());
        assertFalse(PrefsUtil.isServiceEnabled(activity));
        assertTrue(serviceActions().isEmpty());

        // refused: the switch goes off
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null);
        // With permission still missing, the result unchecks the switch and sends a hide action,
        // keeping the service in step.
        assertFalse(serviceSwitch.isChecked());
        assertFalse(PrefsUtil.isServiceEnabled(activity));
        assertEquals(Arrays.asList("hide_floating_view"), serviceActions());

        emojiSwitch.performClick();
        ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertTrue(serviceActions().isEmpty());

        // granted: stored, and the board is shown once the screen is back
        ShadowSettings.setCanDrawOverlays(true);
        // RESULT_CANCELED again although permission is now granted: the screen checks the
        // permission itself, not the result code.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null);
        // Showing the board waits for the resume; that resume resends the whole state, so only the
        // last action is checked.
        controller.pause().resume();
        assertTrue(emojiSwitch.isChecked());
        assertTrue(PrefsUtil.isEmojBoardEnabled(activity));
        List<String> actions = serviceActions();
        assertEquals("show_emoj_view", actions.get(actions.size() - 1));
    }

    @Test
    public void accessibilityButtonOpensAccessibilitySettings() {
        // No permission step here: the button starts the system accessibility settings directly.
        activity.findViewById(R.id.btnAccessibilitySettings).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next.getAction());
    }
}
