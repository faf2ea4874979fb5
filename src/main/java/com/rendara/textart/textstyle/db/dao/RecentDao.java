package com.rendara.textart.textstyle.db.dao;

import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.db.model.Recent;

import java.util.List;

public interface RecentDao {

    void insertAll(List<Recent> recents);

    void insert(Recent recent);

    LiveData<List<Recent>> loadAllRecents();

    // Recents whose id lies in the inclusive range [fromId, toId]
    LiveData<List<Recent>> loadRecents(long fromId, long toId);

    /**
     * Returns a plain list rather than LiveData, so it does not update when the table changes
     * later.
     */
    List<Recent> loadRecents();

    void deleteUnused();
}
