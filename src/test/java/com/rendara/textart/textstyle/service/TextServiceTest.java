/*
 * Exercises TextService through FocusedFieldService. It covers start commands against
 * Robolectric's window manager, the floating button under each parser branch, and the face board
 * from table row to appended text. Every test begins with a fresh app and a focused node holding
 * hello, and each result is read from the last ACTION_SET_TEXT that node received.
 */
package com.rendara.textart.textstyle.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import com.rendara.textart.textstyle.AppExecutors;
import com.rendara.textart.textstyle.AppTestSupport;
import com.rendara.textart.textstyle.db.AppDatabase;
import com.rendara.textart.textstyle.db.model.Face;
import com.rendara.textart.textstyle.util.PrefsUtil;
import com.rendara.textart.textstyle.util.styles.HtmlTextStyler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextServiceTest {

    private AccessibilityNodeInfo field;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        field = AccessibilityNodeInfo.obtain();
        field.setText("hello");
    }

    private FocusedFieldService startService() {
        // setupService runs onCreate, which reads the default style and parser from preferences,
        // so preferences must be set before this call.
        FocusedFieldService service = Robolectric.setupService(FocusedFieldService.class);
        // Set after creation; findFocusedField reads it only when a view is clicked.
        service.field = field;
        return service;
    }

    private static void command(TextService service, Intent intent) {
        service.onStartCommand(intent, 0, 1);
    }

    /** The text of the field's last action, which must be ACTION_SET_TEXT. */
    private String lastSetText() {
        // Robolectric's shadow records every performAction call with its arguments; only the last
        // one is read here.
        List<Pair<Integer, Bundle>> actions = shadowOf(field).getPerformedActionsWithArgs();
        Pair<Integer, Bundle> last = actions.get(actions.size() - 1);
        assertEquals(AccessibilityNodeInfo.ACTION_SET_TEXT, (int) last.first);
        return last.second.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE).toString();
    }

    @Test
    public void actionsAddAndRemoveOverlays() {
        FocusedFieldService service = startService();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        // Showing twice must leave exactly one attached view, which exercises the floatingShown
        // guard.
        command(service, new Intent("show_floating_view"));
        command(service, new Intent("show_floating_view"));
        assertEquals(Collections.singletonList(service.floatingView), windows.getViews());
        command(service, new Intent("show_emoj_view"));
        assertEquals(Arrays.asList(service.floatingView, service.emojiView), windows.getViews());
        command(service, new Intent("hide_floating_view"));
        assertEquals(Collections.singletonList(service.emojiView), windows.getViews());
        command(service, new Intent("hide_emoj_view"));
        // A second hide must not throw, because emojiShown is already false.
        command(service, new Intent("hide_emoj_view"));
        assertTrue(windows.getViews().isEmpty());
    }

    @Test
    public void floatingViewStylesFocusedFieldInDefaultStyle() {
        // Set before the service starts, because onCreate reads it. The expected HtmlTextStyler
        // output holds only if the stored default parser is 4.
        PrefsUtil.setDefaultStyle(RuntimeEnvironment.getApplication(), "7");
        FocusedFieldService service = startService();
        command(service, new Intent("show_floating_view"));
        service.floatingView.performClick();
        assertEquals(HtmlTextStyler.stylize("hello", 7).toString(), lastSetText());

        // The intent updates both fields in place, and the next click uses them without restarting
        // the service.
        command(service, new Intent("update_default_style")
                .putExtra("default_style", "ABCDEFGHIJKLMNÑOPQRSTUVWXYZ1234567890").putExtra("default_parser", 0));
        service.floatingView.performClick();
        // Under parser 0, an upper-case table turns hello into HELLO.
        assertEquals("HELLO", lastSetText());

        command(service, new Intent("update_default_style")
                .putExtra("default_style", "{\"l\":\"L\"}").putExtra("default_parser", 1));
        service.floatingView.performClick();
        // Parser 1 reads the style as a map: l becomes L and other letters stay, giving heLLo.
        assertEquals("heLLo", lastSetText());
    }

    @Test
    public void boardFaceGoesAtEndOfFocusedField() throws Exception {
        // The rows are inserted off the main thread, since Room rejects database access on the
        // main thread by default; join waits until they are written.
        Thread insert = new Thread(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication(),
                AppExecutors.getInstance()).faceDao().insertAll(Arrays.asList(face(1, 0, ":)"), face(2, 1, ":("))));
        insert.start();
        insert.join();

        FocusedFieldService service = startService();
        command(service, new Intent("show_emoj_view"));
        // Waiting on page 1 also covers page 0, because showFaces fills all pages in one pass.
        AppTestSupport.idleUntil(() -> service.faceLists[1].getChildCount() == 1);
        assertEquals(1, service.faceLists[0].getChildCount());
        // The idled looper has laid the board out in its window: the mood list and the face page lie inside the board, the board inside the screen.
        ViewGroup board = (ViewGroup) service.emojiView;
        View moods = board.getChildAt(0);
        View pager = board.getChildAt(1);
        assertTrue(moods.getWidth() > 0 && pager.getWidth() > 0);
        assertTrue(moods.getRight() <= pager.getLeft() && pager.getRight() <= board.getWidth());
        assertTrue(board.getWidth() <= service.getResources().getDisplayMetrics().widthPixels);
        // The only item on page 1 is :(, which is appended to hello.
        service.faceLists[1].getChildAt(0).performClick();
        assertEquals("hello:(", lastSetText());
    }

    private static Face face(long id, int category, String content) {
        Face face = new Face();
        face.id = id;
        face.category = category;
        face.content = content;
        return face;
    }
}
