/*
 * Robolectric tests for MainActivity's template tab. The toolbar save action stores the editor
 * text as a template. Tapping a row inserts it at the cursor and copies it, and a right swipe
 * removes a row with an undo snackbar. The database delete is written after a delay, even if the
 * user leaves the tab. storedTemplates counts rows on the disk executor. swipe lays out the list
 * and calls the fragment's onItemSwiped on row 0 instead of faking a touch gesture.
 */
package com.rendara.textart.textstyle.ui.template;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.AppExecutors;
import com.rendara.textart.textstyle.AppTestSupport;
import com.rendara.textart.textstyle.db.AppDatabase;
import com.rendara.textart.textstyle.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class TemplateTabTest {

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Counted on the single disk thread, after any write the app queued there. */
    private int storedTemplates() throws Exception {
        // Queued as a FutureTask behind earlier disk work; get() blocks the test thread until the
        // count comes back.
        FutureTask<Integer> count = new FutureTask<>(() -> {
            try (Cursor cursor = AppDatabase.getInstance(activity, AppExecutors.getInstance())
                    .getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM template")) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
        AppExecutors.getInstance().getDiskIO().execute(count);
        return count.get();
    }

    private void swipe(int direction) {
        // The list needs a layout pass before row 0 has a view holder to hand to onItemSwiped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The fragment is found by its tag, "template", and swiped directly.
        TemplateFragment fragment = (TemplateFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("template");
        fragment.onItemSwiped(list.findViewHolderForAdapterPosition(0), direction, 0);
        // Runs the UI updates the swipe posted, such as the adapter removal and the snackbar.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedTemplateIsListedInsertedCopiedAndRemovedWithUndo() throws Exception {
        EditText editor = activity.findViewById(R.id.etOriginalText);
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(10).select();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.rvTemplate);
        View noItem = activity.findViewById(R.id.tvNoItem);
        // The empty-state view appearing shows the first, empty, load has finished before anything
        // is saved.
        AppTestSupport.idleUntil(() -> noItem.getVisibility() == View.VISIBLE);

        editor.setText("Hi");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Triggers the toolbar save item as if it were tapped; the write and the list refresh
        // happen later, so the count is awaited.
        toolbar.getMenu().performIdentifierAction(R.id.mnuSaveTemplate, 0);
        AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, noItem.getVisibility());

        editor.setText("ab");
        // Cursor between 'a' and 'b', so the tap below must insert there.
        editor.setSelection(1);
        // A left swipe keeps the row: row 0 is still found and tapped just after.
        swipe(ItemTouchHelper.LEFT);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_foreground).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Worked example: "ab" with the cursor at 1 plus "Hi" gives "aHib".
        assertEquals("aHib", editor.getText().toString());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        swipe(ItemTouchHelper.RIGHT);
        // The right swipe takes the row out of the adapter at once, before any database write.
        assertEquals(0, list.getAdapter().getItemCount());
        TextView snack = activity.findViewById(R.id.snackbar_text);
        assertEquals("Template is removed!", snack.getText().toString());
        activity.findViewById(R.id.snackbar_action).performClick();
        // One second is enough for the undo to show the row again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, list.getAdapter().getItemCount());
        // After the undo the database still has the row.
        assertEquals(1, storedTemplates());

        swipe(ItemTouchHelper.RIGHT);
        // Five seconds without undo let the delayed delete reach the database and the empty view
        // return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, storedTemplates());
        assertEquals(View.VISIBLE, noItem.getVisibility());
    }

    @Test
    public void rowBelowASwipedOneInsertsItsOwnTextAndTheDeleteOutlivesTheTab() throws Exception {
        EditText editor = activity.findViewById(R.id.etOriginalText);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        tabs.getTabAt(10).select();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.rvTemplate);
        for (String text : new String[]{"One", "Two"}) {
            editor.setText(text);
            // Both saves are queued before any idling; the wait below checks both arrive.
            toolbar.getMenu().performIdentifierAction(R.id.mnuSaveTemplate, 0);
        }
        AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        // Right swipe on row 0 ("One"), so "Two" moves up to position 0.
        swipe(ItemTouchHelper.RIGHT);
        editor.setText("");
        // The tap on the row now at 0 must insert that row's own text, not the swiped row's; no
        // idle is needed before the click.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_foreground).performClick();
        assertEquals("Two", editor.getText().toString());

        // Leaving the tab before the undo time runs out must not cancel the pending delete: one of
        // the two rows is gone from storage.
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, storedTemplates());
    }
}
