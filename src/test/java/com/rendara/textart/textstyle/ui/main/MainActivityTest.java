/*
 * Exercises MainActivity's editor buttons, tabs, welcome dialog and process-text flow under
 * Robolectric. start builds a set-up activity from an optional intent and idles the main looper.
 * click performs a view click and idles again, so each check sees the work the click posted. setUp
 * only resets app state, so each test calls start itself, and some call it twice to see what a
 * second launch does.
 */
package com.rendara.textart.textstyle.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.AppTestSupport;
import com.rendara.textart.textstyle.ui.character.CharacterFragment;
import com.rendara.textart.textstyle.ui.decorate.DecorateFragment;
import com.rendara.textart.textstyle.ui.emoji.EmojiFragment;
import com.rendara.textart.textstyle.ui.face.FaceFragment;
import com.rendara.textart.textstyle.ui.grace.GraceFragment;
import com.rendara.textart.textstyle.ui.recent.RecentFragment;
import com.rendara.textart.textstyle.ui.shape.ShapeFragment;
import com.rendara.textart.textstyle.ui.style.StyleFragment;
import com.rendara.textart.textstyle.ui.template.TemplateFragment;
import com.rendara.textart.textstyle.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private EditText editor;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
    }

    private MainActivity start(Intent intent) {
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        editor = activity.findViewById(R.id.etOriginalText);
        // Runs posted work before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typingKeepsHistoryForUndoRedoAndClear() {
        start(null);
        // Each setText is recorded, so undo steps back from ab to a.
        editor.setText("a");
        editor.setText("ab");
        click(R.id.btnUndo);
        assertEquals("a", editor.getText().toString());
        click(R.id.btnRedo);
        assertEquals("ab", editor.getText().toString());
        // Clear empties the editor but can be undone: undo after it brings back ab.
        click(R.id.btnClear);
        assertEquals("", editor.getText().toString());
        click(R.id.btnUndo);
        assertEquals("ab", editor.getText().toString());
    }

    @Test
    public void copyAndShareSendTheEditorText() {
        start(null);
        // Copy on an empty editor shows no toast.
        click(R.id.btnCopy);
        assertNull(ShadowToast.getLatestToast());
        editor.setText("hi there");
        click(R.id.btnCopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hi there", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copy puts the text on the clipboard and shows the Copied toast.
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        click(R.id.btnShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("hi there", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachTabOpensItsScreenSetsTitleAndHidesKeyboard() {
        start(null);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Tags and fragment classes by tab position; positions 7 to 9 all use CharacterFragment
        // and differ only by tag.
        String[] tags = {"recent", "face", "emoji", "shape", "grace", "beauty", "decorate",
                "smile", "animal", "food", "template"};
        Class<?>[] screens = {RecentFragment.class, FaceFragment.class, EmojiFragment.class,
                ShapeFragment.class, GraceFragment.class, StyleFragment.class, DecorateFragment.class,
                CharacterFragment.class, CharacterFragment.class, CharacterFragment.class,
                TemplateFragment.class};
        // i runs from 1 to 11 and i % 11 gives 1 to 10 and then 0, so tab 0 is selected last,
        // after another tab is showing.
        for (int i = 1; i <= tags.length; i++) {
            int position = i % tags.length;
            // Shows the keyboard first, so each tab selection must hide it again.
            imm.showSoftInput(editor, 0);
            tabs.getTabAt(position).select();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            assertEquals(tags[position], shown.getTag());
            assertSame(screens[position], shown.getClass());
            // The action bar title takes the tab's text.
            assertEquals(tabs.getTabAt(position).getText(), activity.getSupportActionBar().getTitle());
            assertFalse(shadowOf(imm).isSoftInputVisible());
        }
    }

    @Test
    public void welcomeDialogOnFirstUseOnlyAndGotItRecordsTime() {
        start(null);
        AlertDialog welcome = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        // isFirstTimeUse stays true while the dialog shows; the positive button clears it.
        assertTrue(PrefsUtil.isFirstTimeUse(activity));
        welcome.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PrefsUtil.isFirstTimeUse(activity));

        // A second launch adds no dialog: the latest dialog is still the first one.
        start(null);
        assertSame(welcome, ShadowDialog.getLatestDialog());
    }

    @Test
    public void processTextFillsEditorAndApplyReturnsEditedText() {
        // Launched with ACTION_PROCESS_TEXT, the editor takes the extra and the Apply menu item is
        // visible.
        start(new Intent(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, "picked"));
        assertEquals("picked", editor.getText().toString());
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.mnuApply).isVisible());
        editor.setText("picked!");
        shadowOf(activity).clickMenuItem(R.id.mnuApply);
        // Apply returns the edited text in EXTRA_PROCESS_TEXT with RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("picked!", shadowOf(activity).getResultIntent().getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        assertTrue(activity.isFinishing());

        start(null);
        // A plain launch keeps Apply hidden.
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.mnuApply).isVisible());
    }

    @Test
    public void insertAtCursorReplacesTheSelection() {
        start(null);
        editor.setText("abcd");
        // Selection 1 to 3 covers bc; inserting X replaces it and gives aXd, with the cursor at 2,
        // right after X.
        editor.setSelection(1, 3);
        activity.insertAtCursor("X");
        assertEquals("aXd", editor.getText().toString());
        assertEquals(2, editor.getSelectionStart());
    }
}
