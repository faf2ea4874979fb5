/*
 * Handles taps on default style rows by copying the item's label into its text and handing the
 * item to the attached view, together with a confirmation toast.
 */
package com.rendara.textart.textstyle.ui.defaultstyle.style;

import android.view.View;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BasePresenter;
import com.rendara.textart.textstyle.ui.style.StyleItem;

public class StyleDefaultPresenter extends BasePresenter<StyleSelectContract.StyleSelectView>
        implements StyleSelectContract.StyleClickListener {

    StyleDefaultPresenter(StyleSelectContract.StyleSelectView view) {
        this.view = view;
    }

    @Override
    public void onStyleClick(View clickedView, StyleItem item) {
        // Only taps on the foreground view act, and the null check skips the selection when no
        // view is set.
        switch (clickedView.getId()) {
            case R.id.view_foreground: {
                if (view != null) {
                    item.text = item.label;
                    view.onStyleSelected(item);
                    view.showToast("Default selected");
                }

                break;
            }
        }
    }
}
