/*
 * Holds the emoji list as a live resource, fetched once from the repository at construction, so
 * every observer and every recreated fragment view share the same stream for as long as the view
 * model lives.
 */
package com.rendara.textart.textstyle.ui.emoji;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.rendara.textart.textstyle.repository.EmojiRepository;
import com.rendara.textart.textstyle.repository.Resource;
import com.rendara.textart.textstyle.db.model.Emoji;

import java.util.List;

public class EmojiViewModel extends AndroidViewModel
{
    private final LiveData<Resource<List<Emoji>>> emojis;

    public EmojiViewModel(@NonNull Application application)
    {
        super(application);

        // Uses the application context, which outlives the fragment that owns this view model.
        emojis = EmojiRepository.getInstance(application).getEmojis(application
                .getApplicationContext());
    }

    public LiveData<Resource<List<Emoji>>> getEmojis()
    {
        return emojis;
    }
}
