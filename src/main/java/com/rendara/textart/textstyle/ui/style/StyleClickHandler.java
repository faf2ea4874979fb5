/*
 * Turns a tap on a style row's foreground into showing that item's text on the attached style
 * view.
 */
package com.rendara.textart.textstyle.ui.style;

import android.text.TextUtils;
import android.view.View;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BasePresenter;

public class StyleClickHandler extends BasePresenter<StyleContract.StyleView> implements StyleContract.StyleItemClickListener {


    StyleClickHandler(StyleContract.StyleView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View v, StyleItem item) {
        switch (v.getId()) {
            case R.id.view_foreground:
                // Skips the call when no view is set or the text is null or empty, since
                // TextUtils.isEmpty tests both.
                if (view != null && !TextUtils.isEmpty(item.text)) {
                    view.showText(item.text);
                }
                break;
        }
    }
}
