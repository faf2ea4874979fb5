/*
 * Drives MainActivity's list tabs under Robolectric, selecting tabs by position and finding each
 * tab's fragment by its tag. open waits for a tab's list to fill, holder lays the list out by hand
 * so view holders exist, and textsOf reads every row through holder. The swipe test runs Recent
 * last, so it can check that the items tapped on the earlier tabs were recorded there. The error
 * test stops RemoteJsonServer and restarts it in finally, so later tests find it running even when
 * an assertion fails.
 */
package com.rendara.textart.textstyle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.AppTestSupport;
import com.rendara.textart.textstyle.ui.decorate.DecorateFragment;
import com.rendara.textart.textstyle.ui.emoji.EmojiFragment;
import com.rendara.textart.textstyle.ui.face.FaceFragment;
import com.rendara.textart.textstyle.ui.main.MainActivity;
import com.rendara.textart.textstyle.ui.recent.RecentFragment;
import com.rendara.textart.textstyle.ui.shape.ShapeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.RemoteJsonServer;

/** The list tabs of MainActivity: load, tap into the editor (and Recent), swipe to share or copy. */
@RunWith(RobolectricTestRunner.class)
public class ListTabsTest {

    /** Calls the swipe listener method that the fragment's own ItemTouchHelper callbacks call. */
    private interface Swipe {
        /**
         * Takes the fragment, the holder to act on and an ItemTouchHelper direction; each lambda
         * in the screens table casts to its own fragment type and passes the holder's adapter
         * position.
         */
        void swipe(Fragment fragment, RecyclerView.ViewHolder holder, int direction);
    }

    /**
     * Both are rebuilt for every test in setUp; editor is the main text field that the tapped
     * items are inserted into.
     */
    private MainActivity activity;
    private EditText editor;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        editor = activity.findViewById(R.id.etOriginalText);
    }

    @Test
    public void swipeListsLoadInsertAtCursorAddToRecentShareAndCopy() throws Exception {
        // Each row holds the tab position, the fragment tag and the swipe call; rows run in order,
        // so Recent must stay the last row for the containsAll check to see every earlier tap.
        Object[][] screens = {
                {1, "face", (Swipe) (f, h, d) -> ((FaceFragment) f).onItemSwiped(h, d, h.getAdapterPosition())},
                {2, "emoji", (Swipe) (f, h, d) -> ((EmojiFragment) f).onItemSwiped(h, d, h.getAdapterPosition())},
                {3, "shape", (Swipe) (f, h, d) -> ((ShapeFragment) f).onSwiped(h, d, h.getAdapterPosition())},
                {6, "decorate", (Swipe) (f, h, d) -> ((DecorateFragment) f).onSwiped(h, d, h.getAdapterPosition())},
                // last: the items tapped on the other tabs are now in Recent
                {0, "recent", (Swipe) (f, h, d) -> ((RecentFragment) f).onSwiped(h, d, h.getAdapterPosition())}};
        // Contents tapped so far across the loop, later checked against Recent's rows.
        List<String> tapped = new ArrayList<>();
        for (Object[] screen : screens) {
            // All five screens use the same rvDecorate id for their list.
            RecyclerView list = open((Integer) screen[0], (String) screen[1], R.id.rvDecorate);
            RecyclerView.ViewHolder holder = holder(list, 1); // item 0 of art.json is also in recent.json
            String content = ((TextView) holder.itemView.findViewById(R.id.tvText)).getText().toString();
            if (screen[1].equals("recent")) {
                // containsAll rather than equality, because Recent also holds the entries from its
                // own data.
                assertTrue(textsOf(list, R.id.tvText).containsAll(tapped));
            }

            // The cursor sits between a and b, so a tap that inserts at the cursor gives a,
            // content, b; with content X the editor reads aXb and the cursor is at 2.
            editor.setText("ab");
            editor.setSelection(1);
            holder.itemView.findViewById(R.id.view_foreground).performClick();
            // Runs the posted work so the insert has finished before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen[1].toString(), "a" + content + "b", editor.getText().toString());
            // The cursor lands just after the inserted text: 1 plus its length.
            assertEquals(1 + content.length(), editor.getSelectionStart());
            tapped.add(content);

            Swipe swipe = (Swipe) screen[2];
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag((String) screen[1]);
            // RIGHT shares: it starts a chooser that wraps ACTION_SEND carrying the item's text.
            swipe.swipe(fragment, holder, ItemTouchHelper.RIGHT);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(content, send.getStringExtra(Intent.EXTRA_TEXT));

            // LEFT copies the item's text to the clipboard.
            swipe.swipe(fragment, holder, ItemTouchHelper.LEFT);
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(content, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void characterTabsShowOnlyTheirRangeAndTapInserts() throws Exception {
        // stubs/data/character.json: ids 1-3 smile, 310-312 animal, 418-420 food
        Object[][] tabs = {{7, "smile", "😀 😂 😍"}, {8, "animal", "🐶 🐱 🐼"}, {9, "food", "🍎 🍕 🍩"}};
        for (Object[] tab : tabs) {
            RecyclerView grid = open((Integer) tab[0], (String) tab[1], R.id.rvCharacter);
            List<String> shown = textsOf(grid, R.id.tvCharacter);
            // Both lists are sorted, so the check ignores the grid's order but still compares
            // every character and how often it appears.
            shown.sort(null);
            List<String> expected = new ArrayList<>(Arrays.asList(((String) tab[2]).split(" ")));
            expected.sort(null);
            assertEquals(expected, shown);

            editor.setText("ab");
            editor.setSelection(1);
            RecyclerView.ViewHolder holder = holder(grid, 0);
            String content = ((TextView) holder.itemView.findViewById(R.id.tvCharacter)).getText().toString();
            // Character items take the click on the whole item view, not on a view_foreground
            // child.
            holder.itemView.performClick();
            assertEquals("a" + content + "b", editor.getText().toString());
        }
    }

    @Test
    public void listsWithNoDataAndNoServerShowNetworkError() throws Exception {
        // With the server down the tabs get no data, so each must report the network error itself;
        // finally restarts it for the tests that follow.
        RemoteJsonServer.stop();
        try {
            Object[][] tabs = {{1, "face"}, {2, "emoji"}, {3, "shape"}, {6, "decorate"}, {7, "smile"}};
            for (Object[] tab : tabs) {
                ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt((Integer) tab[0]).select();
                // Waits until the snackbar shows the error text.
                AppTestSupport.idleUntil(() -> "Network connection error".equals(snackbarText()));
                // let it go before the next tab, so that tab must show its own
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                // After ten seconds the snackbar is gone, so the next tab cannot pass on this
                // tab's message.
                assertNull(snackbarText());
            }
        } finally {
            RemoteJsonServer.start();
        }
    }

    private String snackbarText() {
        // Searches the whole window, since the snackbar is not inside the fragment's view; returns
        // null when no snackbar is showing.
        TextView text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Selects the tab and waits until its screen's list holds items. */
    private RecyclerView open(int position, String tag, int listId) throws InterruptedException {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // Lets the fragment transaction run so the tag lookup finds the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        RecyclerView list = fragment.getView().findViewById(listId);
        // Data arrives asynchronously, so this waits for at least one item rather than a fixed
        // count.
        AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // The list is measured and laid out by hand at 1080 by 5000 pixels, so holders exist for
        // every position that fits in that area; without this findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static List<String> textsOf(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Calls holder for each position, laying the list out again every time.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) holder(list, i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
