/*
 * Pairs the screen role, which inserts text and shows messages, with the presenter role, which the
 * adapter calls on every row tap with the tapped emoji.
 */
package com.rendara.textart.textstyle.ui.emoji;

import android.view.View;

import com.rendara.textart.textstyle.base.MessageView;
import com.rendara.textart.textstyle.base.PresenterView;
import com.rendara.textart.textstyle.db.model.Emoji;

public interface EmojiContract
{
    interface EmojiView extends MessageView
    {
        void showText(String text);
    }

    interface OnEmojiClickListener extends PresenterView<EmojiView>
    {
        void onItemClick(View view, Emoji emoji);
    }
}
