/*
 * Pairs the decorated-text view, which receives chosen text, with its listener, which takes row
 * clicks and has a view attached and detached through PresenterView.
 */
package com.rendara.textart.textstyle.ui.decorate;

import android.view.View;

import com.rendara.textart.textstyle.base.MessageView;
import com.rendara.textart.textstyle.base.PresenterView;
import com.rendara.textart.textstyle.db.model.Decorate;

public interface DecorateContract {
    interface DecorateView extends MessageView {
        void showMessage(String message);
    }

    interface DecorateListener extends PresenterView<DecorateView> {
        void onDecorateClick(View v, Decorate model);
    }
}
