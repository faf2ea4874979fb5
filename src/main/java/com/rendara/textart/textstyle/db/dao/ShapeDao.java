/*
 * Declares writes for Shape rows and LiveData reads of all of them or of an id range.
 */
package com.rendara.textart.textstyle.db.dao;

import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.db.model.Shape;

import java.util.List;

public interface ShapeDao {
    void insert(Shape shape);

    void insertAll(List<Shape> shapeList);

    LiveData<List<Shape>> loadAllShapes();

    LiveData<List<Shape>> loadShapes(long greaterId, long mineId);
}
