/*
 * Couples the style list's view, which can show messages and take a chosen style's text through
 * insertText, with a click listener that attaches to that view as its presenter.
 */
package com.rendara.textart.textstyle.ui.grace;

import android.view.View;

import com.rendara.textart.textstyle.base.MessageView;
import com.rendara.textart.textstyle.base.PresenterView;
import com.rendara.textart.textstyle.ui.style.StyleItem;

public interface GraceContract {

    interface GraceView extends MessageView {

        void insertText(String text);
    }

    interface StyleClickListener extends PresenterView<GraceView> {
        void onStyleClick(View clickedView, StyleItem styleItem);
    }
}
