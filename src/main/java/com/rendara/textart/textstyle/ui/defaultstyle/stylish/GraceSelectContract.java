/*
 * Connects the Grace list's view and click handler: GraceAdapter reports taps to
 * GraceClickListener, whose implementation answers through onStyleSelected on the attached view.
 */
package com.rendara.textart.textstyle.ui.defaultstyle.stylish;

import android.view.View;

import com.rendara.textart.textstyle.base.MessageView;
import com.rendara.textart.textstyle.base.PresenterView;
import com.rendara.textart.textstyle.ui.style.StyleItem;

public interface GraceSelectContract {
    interface GraceClickListener extends PresenterView<GraceSelectView> {
        void onStyleClick(View clickedView, StyleItem item);
    }

    interface GraceSelectView extends MessageView {
        void onStyleSelected(StyleItem item);
    }
}
