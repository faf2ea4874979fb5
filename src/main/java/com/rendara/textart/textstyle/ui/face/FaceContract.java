/*
 * Links the screen role, which can insert text and show messages, with the presenter role that the
 * adapter calls with the tapped face on every row tap.
 */
package com.rendara.textart.textstyle.ui.face;

import android.view.View;

import com.rendara.textart.textstyle.base.MessageView;
import com.rendara.textart.textstyle.base.PresenterView;
import com.rendara.textart.textstyle.db.model.Face;

public interface FaceContract
{
    interface FaceView extends MessageView
    {
        void showText(String text);
    }

    interface OnFaceClickListener extends PresenterView<FaceView>
    {
        void onItemClick(View view, Face face);
    }
}
