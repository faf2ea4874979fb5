/*
 * Pairs the screen side of the recent list, which receives the chosen text, with the click
 * listener the presenter implements; because that listener extends PresenterView, the fragment can
 * attach and detach itself through it.
 */
package com.rendara.textart.textstyle.ui.recent;

import android.view.View;

import com.rendara.textart.textstyle.base.MessageView;
import com.rendara.textart.textstyle.base.PresenterView;
import com.rendara.textart.textstyle.db.model.Recent;

public interface RecentContract {
    interface RecentView extends MessageView {
        void onContentSelected(String content);
    }

    interface OnItemClickListener extends PresenterView<RecentView> {
        void onItemClick(View view, Recent recent);
    }
}
