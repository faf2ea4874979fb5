/*
 * Handles taps on shape rows for the view it is given: a tap on the foreground layer sends the
 * shape's content to that view and records it as recent.
 */
package com.rendara.textart.textstyle.ui.shape;

import android.view.View;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BasePresenter;
import com.rendara.textart.textstyle.repository.RecentRepository;
import com.rendara.textart.textstyle.db.model.Shape;

public class ShapeClickHandler extends BasePresenter<ShapeContract.ShapeView> implements ShapeContract.ShapeItemClickListener {


    ShapeClickHandler(ShapeContract.ShapeView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View view, Shape item) {
        // The field this.view is the screen view, while the parameter view is the tapped View,
        // whose id picks the action and whose context reaches the repository.
        if (this.view != null) {
            switch (view.getId()) {
                case R.id.view_foreground:
                    this.view.showText(item.content);
                    RecentRepository.getInstance(view.getContext()).addRecent(item.content);
                    break;
            }
        }
    }
}
