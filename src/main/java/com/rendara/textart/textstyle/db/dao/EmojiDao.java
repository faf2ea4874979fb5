package com.rendara.textart.textstyle.db.dao;

import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.db.model.Emoji;

import java.util.List;

public interface EmojiDao {

    /**
     * Writes all items in one transaction, so a failure stores none of them.
     */
    void insertAll(List<Emoji> emojis);

    /**
     * An emoji whose row conflicts with an existing one replaces it.
     */
    void insert(Emoji emoji);

    LiveData<List<Emoji>> loadAllEmojis();

    // Emojis whose id lies in the inclusive range [fromId, toId]
    LiveData<List<Emoji>> loadEmojis(long fromId, long toId);
}
