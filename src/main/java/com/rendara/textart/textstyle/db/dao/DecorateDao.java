package com.rendara.textart.textstyle.db.dao;

import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.db.model.Decorate;

import java.util.List;

public interface DecorateDao {

    /**
     * Writes all items in one transaction, so a failure stores none of them.
     */
    void insertAll(List<Decorate> decorates);

    /**
     * A decorate whose row conflicts with an existing one replaces it.
     */
    void insert(Decorate decorate);

    LiveData<List<Decorate>> loadAllDecorates();

    // Decorates whose id lies in the inclusive range [fromId, toId]
    LiveData<List<Decorate>> loadDecorates(long fromId, long toId);
}
