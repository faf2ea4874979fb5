/*
 * Pairs the shape screen with its click handler: the view accepts text to show, and the listener
 * takes row taps and is a PresenterView that can attach to that view.
 */
package com.rendara.textart.textstyle.ui.shape;

import android.view.View;

import com.rendara.textart.textstyle.base.MessageView;
import com.rendara.textart.textstyle.base.PresenterView;
import com.rendara.textart.textstyle.db.model.Shape;

public interface ShapeContract {

    interface ShapeView extends MessageView {
        void showText(String text);
    }

    interface ShapeItemClickListener extends PresenterView<ShapeView> {
        void onItemClick(View view, Shape item);
    }
}
