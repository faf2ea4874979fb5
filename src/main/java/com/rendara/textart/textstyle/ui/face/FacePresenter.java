/*
 * Turns row taps into text inserted through the attached view and then stores that text as
 * recently used; taps are ignored while no view is attached.
 */
package com.rendara.textart.textstyle.ui.face;

import android.view.View;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BasePresenter;
import com.rendara.textart.textstyle.db.model.Face;
import com.rendara.textart.textstyle.repository.RecentRepository;

public class FacePresenter extends BasePresenter<FaceContract.FaceView>
        implements FaceContract.OnFaceClickListener
{
    FacePresenter(FaceContract.FaceView view)
    {
        this.view = view;
    }

    @Override
    public void onItemClick(View v, Face face)
    {
        if (view != null)
        {
            // The adapter only listens on the foreground layout, so this case covers every tap it
            // sends.
            switch (v.getId())
            {
                case R.id.view_foreground:
                    view.showText(face.content);

                    RecentRepository.getInstance(v.getContext()).addRecent(face.content);

                    break;
            }
        }
    }
}
