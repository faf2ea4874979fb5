/*
 * Reacts to row taps by inserting the tapped emoji's text through the attached view, then
 * recording it as recently used; taps are ignored while no view is attached.
 */
package com.rendara.textart.textstyle.ui.emoji;

import android.view.View;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BasePresenter;
import com.rendara.textart.textstyle.db.model.Emoji;
import com.rendara.textart.textstyle.repository.RecentRepository;

public class EmojiPresenter extends BasePresenter<EmojiContract.EmojiView>
        implements EmojiContract.OnEmojiClickListener
{
    EmojiPresenter(EmojiContract.EmojiView view)
    {
        this.view = view;
    }

    @Override
    public void onItemClick(View v, Emoji emoji)
    {
        if (view != null)
        {
            // The adapter registers only the foreground layout as a click target, so this case
            // covers every tap it forwards.
            switch (v.getId())
            {
                case R.id.view_foreground:
                    view.showText(emoji.content);

                    RecentRepository.getInstance(v.getContext()).addRecent(emoji.content);

                    break;
            }
        }
    }
}
