/*
 * Declares inserts of Style rows and one LiveData read of all of them.
 */
package com.rendara.textart.textstyle.db.dao;

import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.db.model.Style;

import java.util.List;

public interface StyleDao {
    void insert(Style style);

    void insertAll(List<Style> styleList);

    LiveData<List<Style>> loadAllStyles();
}
