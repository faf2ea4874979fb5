/*
 * Pairs the default style list's view with its click handler: the adapter reports taps to
 * StyleClickListener, which calls back onStyleSelected on the attached view.
 */
package com.rendara.textart.textstyle.ui.defaultstyle.style;

import android.view.View;

import com.rendara.textart.textstyle.base.MessageView;
import com.rendara.textart.textstyle.base.PresenterView;
import com.rendara.textart.textstyle.ui.style.StyleItem;

public interface StyleSelectContract {

    interface StyleClickListener extends PresenterView<StyleSelectView> {
        void onStyleClick(View clickedView, StyleItem item);
    }

    interface StyleSelectView extends MessageView {
        void onStyleSelected(StyleItem item);
    }
}
