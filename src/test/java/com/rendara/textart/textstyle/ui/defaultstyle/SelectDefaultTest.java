/*
 * Checks the default style picker. setUp opens SettingsActivity, clicks its select-default button
 * and builds SelectDefaultActivity from the intent that Settings started. pickAndCheck taps an
 * item, hands the picker's result code and intent back to Settings through receiveResult, and then
 * checks the stored preferences, the sample Settings shows and the update intent sent to
 * TextService. One test picks from the list that shows first; the other switches to tab 1 and
 * waits for that list to load.
 */
package com.rendara.textart.textstyle.ui.defaultstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.AppTestSupport;
import com.rendara.textart.textstyle.service.TextService;
import com.rendara.textart.textstyle.ui.settings.SettingsActivity;
import com.rendara.textart.textstyle.util.PrefsUtil;
import com.rendara.textart.textstyle.util.styles.HtmlTextStyler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectDefaultTest {

    private SettingsActivity settings;
    /**
     * Kept so receiveResult can pair the result with the request that opened the picker.
     */
    private Intent open;
    private SelectDefaultActivity picker;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.btnSelectDefault).performClick();
        open = shadowOf(settings).getNextStartedActivity();
        assertEquals(SelectDefaultActivity.class.getName(), open.getComponent().getClassName());
        picker = Robolectric.buildActivity(SelectDefaultActivity.class, open).setup().get();
    }

    /** Taps the item at the position, feeds the picker's result to Settings and checks what it did. */
    private void pickAndCheck(RecyclerView list, int position, String style, int parser, String sample) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.view_foreground).performClick();
        // A tap finishes the picker; its result code and intent stay readable from its shadow.
        assertTrue(picker.isFinishing());

        // Clears services started earlier, so getNextStartedService below returns the one this
        // result starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        shadowOf(settings).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(style, PrefsUtil.getDefaultStyle(settings));
        assertEquals(parser, PrefsUtil.getDefaultParser(settings));
        assertEquals(sample, ((TextView) settings.findViewById(R.id.tvDefaultStyle)).getText().toString());
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TextService.class.getName(), sent.getComponent().getClassName());
        assertEquals("update_default_style", sent.getAction());
        assertEquals(style, sent.getStringExtra("default_style"));
        // The -1 default makes a missing extra fail the check, since the parsers expected here are
        // 4 and 0.
        assertEquals(parser, sent.getIntExtra("default_parser", -1));
    }

    @Test
    public void graceTabPickIsStoredShownAndSent() {
        RecyclerView list = picker.findViewById(R.id.rvStyle);
        assertEquals(92, list.getAdapter().getItemCount());
        // Position 5 stores style "5" with parser 4; the sample is HtmlTextStyler's output for
        // empty text with style 5.
        pickAndCheck(list, 5, "5", 4, HtmlTextStyler.stylize("", 5).toString());
    }

    @Test
    public void styleTabPickIsStoredShownAndSent() throws Exception {
        ((TabLayout) picker.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = picker.getSupportFragmentManager().findFragmentByTag("default_style")
                .getView().findViewById(R.id.rvStyle);
        // Waits for exactly 6 styles, as this tab's list loads asynchronously.
        AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 6);
        // the second stand-in style, parser 0; the sample shows its alphabet
        String circled = "ⓐⓑⓒⓓⓔⓕⓖⓗⓘⓙⓚⓛⓜⓝñⓞⓟⓠⓡⓢⓣⓤⓥⓦⓧⓨⓩ①②③④⑤⑥⑦⑧⑨⓪";
        pickAndCheck(list, 1, circled, 0, circled);
    }
}
