package com.rendara.textart.textstyle.db.dao;

import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.db.model.Character;

import java.util.List;

public interface CharacterDao {
    /**
     * Writes all items in one transaction, so a failure stores none of them.
     */
    void insertAll(List<Character> characters);

    /**
     * A character whose row conflicts with an existing one replaces it.
     */
    void insert(Character character);

    LiveData<List<Character>> loadAllCharacters();

    // Characters whose id lies in the inclusive range [fromId, toId]
    LiveData<List<Character>> loadCharacters(long fromId, long toId);
}
