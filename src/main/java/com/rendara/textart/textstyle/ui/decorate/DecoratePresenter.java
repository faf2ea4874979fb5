/*
 * Handles clicks on decorated-text rows. While a view is attached and the clicked view is
 * view_foreground, it inserts the text through showMessage and records it in RecentRepository.
 */
package com.rendara.textart.textstyle.ui.decorate;

import android.view.View;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BasePresenter;
import com.rendara.textart.textstyle.db.model.Decorate;
import com.rendara.textart.textstyle.repository.RecentRepository;

public class DecoratePresenter extends BasePresenter<DecorateContract.DecorateView> implements DecorateContract.DecorateListener {
    DecoratePresenter(DecorateContract.DecorateView view) {
        this.view = view;
    }

    @Override
    public void onDecorateClick(View v, Decorate model) {
        if (view != null) {
            switch (v.getId()) {
                case R.id.view_foreground:
                    view.showMessage(model.content);
                    // The clicked view supplies the context, because the presenter holds none of
                    // its own.
                    RecentRepository.getInstance(v.getContext()).addRecent(model.content);
                    break;
            }
        }
    }
}
