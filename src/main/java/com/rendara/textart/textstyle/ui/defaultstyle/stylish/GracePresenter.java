/*
 * Reacts to taps on Grace rows by replacing the item's label with its id as text and passing the
 * item to the attached view, followed by a toast.
 */
package com.rendara.textart.textstyle.ui.defaultstyle.stylish;

import android.view.View;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BasePresenter;
import com.rendara.textart.textstyle.ui.style.StyleItem;

public class GracePresenter extends BasePresenter<GraceSelectContract.GraceSelectView>
        implements GraceSelectContract.GraceClickListener {

    GracePresenter(GraceSelectContract.GraceSelectView view) {
        this.view = view;
    }

    @Override
    public void onStyleClick(View clickedView, StyleItem item) {
        switch (clickedView.getId()) {
            case R.id.view_foreground: {
                if (view != null) {
                    // For an item with id 12 the label becomes "12"; this edits the adapter's own
                    // item object.
                    item.label = String.valueOf(item.id);
                    view.onStyleSelected(item);
                    view.showToast("Default selected");
                }

                break;
            }
        }
    }

}
