/*
 * Links the style screen and its click handler: the view shows text, and the listener takes row
 * taps and can attach to that view.
 */
package com.rendara.textart.textstyle.ui.style;

import android.view.View;

import com.rendara.textart.textstyle.base.MessageView;
import com.rendara.textart.textstyle.base.PresenterView;

public interface StyleContract {

    interface StyleView extends MessageView {
        void showText(String text);
    }

    interface StyleItemClickListener extends PresenterView<StyleView> {
        void onItemClick(View view, StyleItem item);
    }
}
