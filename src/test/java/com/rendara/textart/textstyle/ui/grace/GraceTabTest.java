/*
 * Checks the tab at position 4: a list of 92 rows that show the editor text through
 * HtmlTextStyler, refreshed as the text changes, where a tap puts the styled text into the editor.
 * shown scrolls to a row and lays the list out by hand at 480 by 800 before reading that row's
 * text.
 */
package com.rendara.textart.textstyle.ui.grace;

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
import com.rendara.textart.textstyle.util.styles.HtmlTextStyler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GraceTabTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
    }

    private static String shown(RecyclerView list, int position) {
        // Scroll first, then measure and lay out, so a holder exists at the position; without the
        // layout findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tvText)).getText().toString();
    }

    @Test
    public void listsAllStylesFollowsTypingAndTapReplacesText() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText editor = activity.findViewById(R.id.etOriginalText);
        editor.setText("abc");
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvStyle);
        assertEquals(92, list.getAdapter().getItemCount());
        // Position 91 is the last of 92 rows and is styled with index 91, so row positions match
        // style indexes.
        assertEquals(HtmlTextStyler.stylize("abc", 91).toString(), shown(list, 91));

        // short text refreshes on the next loop pass
        editor.setText("xy");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HtmlTextStyler.stylize("xy", 1).toString(), shown(list, 1));

        // longer than 30 chars: only after 300 ms
        String longText = "abcdefghijklmnopqrstuvwxyz 0123456789";
        editor.setText(longText);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        // At 299 ms the row still shows xy.
        assertEquals(HtmlTextStyler.stylize("xy", 1).toString(), shown(list, 1));
        // One more millisecond reaches 300 ms, and the row shows the long text styled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        String styled = HtmlTextStyler.stylize(longText, 1).toString();
        assertEquals(styled, shown(list, 1));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_foreground).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap replaces the whole editor text rather than inserting at the cursor.
        assertEquals(styled, editor.getText().toString());
    }
}
