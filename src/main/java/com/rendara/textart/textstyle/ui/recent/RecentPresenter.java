/*
 * Turns a row tap into a content selection for the attached view, using the tapped view's id to
 * decide what to do.
 */
package com.rendara.textart.textstyle.ui.recent;

import android.view.View;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BasePresenter;
import com.rendara.textart.textstyle.db.model.Recent;

public class RecentPresenter extends BasePresenter<RecentContract.RecentView> implements
        RecentContract.OnItemClickListener {

    RecentPresenter(RecentContract.RecentView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View view, Recent recent) {
        // Taps are dropped while no view is set; only a view_foreground tap selects content, and
        // any other id does nothing.
        if (this.view != null) {
            switch (view.getId()) {
                case R.id.view_foreground:
                    this.view.onContentSelected(recent.content);
            }
        }
    }
}
