/*
 * Robolectric test for MainActivity's style tab. The tab lists the editor text in each style,
 * follows edits to the editor, and a tap on a row puts that styled text into the editor. setUp
 * resets the app with AppTestSupport.freshApp. item forces a layout pass so that rows exist, and
 * shown reads a row's tvText.
 */
package com.rendara.textart.textstyle.ui.style;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.AppTestSupport;
import com.rendara.textart.textstyle.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StyleTabTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
    }

    private static View item(RecyclerView list, int position) {
        // A RecyclerView that was never measured and laid out binds no rows, so
        // findViewHolderForAdapterPosition would give null; 2000 px is tall enough for row 3.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String shown(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.tvText)).getText().toString();
    }

    @Test
    public void listsServerStylesOfEditorTextFollowsTypingAndTapReplacesText() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText editor = activity.findViewById(R.id.etOriginalText);
        editor.setText("abc");
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(5).select();
        // Runs the fragment switch and other work posted to the main looper before the list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvStyle);
        // The list fills later than the tab switch, so the looper is idled until all six styles
        // are there.
        AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("\uff41\uff42\uff43", shown(list, 0));          // parser 0: fullwidth
        assertEquals("\ud835\udc1a\ud835\udc1b\ud835\udc1c", shown(list, 3)); // parser 1: bold map

        editor.setText("b1!");
        shadowOf(Looper.getMainLooper()).idle();
        // Trace of "b1!": the fullwidth style converts the digit too and keeps '!'.
        assertEquals("\uff42\uff11!", shown(list, 0));
        // The bold map has no entry for '1' or '!', so both pass through unchanged.
        assertEquals("\ud835\udc1b1!", shown(list, 3));

        // The click goes to the row's view_foreground layer, which carries the tap handler.
        item(list, 3).findViewById(R.id.view_foreground).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap replaces the whole editor text with the row's styled text; it does not insert at
        // the cursor.
        assertEquals("\ud835\udc1b1!", editor.getText().toString());
    }
}
