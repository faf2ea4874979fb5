/*
 * Handles row clicks for the style list: each click is logged, and a click on a row's foreground
 * sends that style's text to the attached view's insertText.
 */
package com.rendara.textart.textstyle.ui.grace;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BasePresenter;
import com.rendara.textart.textstyle.ui.style.StyleItem;

public class StylePresenter extends BasePresenter<GraceContract.GraceView>
        implements GraceContract.StyleClickListener{

    @Override
    public void onStyleClick(View clickedView, StyleItem styleItem) {

        Log.d(StylePresenter.class.getSimpleName(), "style clicked, id: " + styleItem.id
                + " content: " + styleItem.label);
        switch (clickedView.getId()) {
            case R.id.view_foreground: {
                // Skipped when no view is attached or when the style text is null or empty.
                if (view != null && !TextUtils.isEmpty(styleItem.text)) {
                    view.insertText(styleItem.text);
                }
                break;
            }
            default:
                break;
        }
    }

    StylePresenter(GraceContract.GraceView view) {
        // The view passed in is stored at once, before any attachView call.
        this.view = view;
    }
}
