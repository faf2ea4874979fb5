package com.rendara.textart.textstyle.db.dao;

import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.db.model.Face;

import java.util.List;

public interface FaceDao {

    /**
     * Writes all items in one transaction, so a failure stores none of them.
     */
    void insertAll(List<Face> faces);

    /**
     * A face whose row conflicts with an existing one replaces it.
     */
    void insert(Face face);

    LiveData<List<Face>> loadAllFaces();

    // Faces whose id lies in the inclusive range [fromId, toId]
    LiveData<List<Face>> loadFaces(long fromId, long toId);
}
