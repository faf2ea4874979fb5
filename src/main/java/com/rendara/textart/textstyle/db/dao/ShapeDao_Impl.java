/*
 * Stores and reads Shape rows in the shape table of the RoomDatabase given to the constructor.
 * Both inserts share one insertion adapter, and each runs in its own transaction. Both reads
 * return a LiveData that queries on its first compute and again each time the invalidation tracker
 * reports a change to shape. Each query's statement stays acquired for as long as its LiveData
 * lives.
 */
package com.rendara.textart.textstyle.db.dao;

import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ComputableLiveData;
import android.database.Cursor;

import com.rendara.textart.textstyle.db.model.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ShapeDao_Impl implements ShapeDao {
  /**
   * Every insert, query and invalidation observer in this class runs against this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Shape> __insertionAdapterOfShape;

  public ShapeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShape = new EntityInsertionAdapter<Shape>(__db) {
      @Override
      public String createQuery() {
        // The id is bound unchanged, unlike in recent and template, so a Shape with id 0 is stored
        // under id 0, and inserting another Shape with the same id replaces that row.
        return "INSERT OR REPLACE INTO `shape`(`id`,`name`,`category`,`content`,`parser`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Shape value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindLong(3, value.category);
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        stmt.bindLong(5, value.parser);
      }
    };
  }

  @Override
  public void insert(Shape shape) {
    // endTransaction commits only when setTransactionSuccessful was reached, so an insert that
    // throws leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShape.insert(shape);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Shape> shapeList) {
    __db.beginTransaction();
    try {
      // All shapes in the list are written in one transaction, so either every row is stored or,
      // on failure, none is.
      __insertionAdapterOfShape.insert(shapeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Shape>> loadAllShapes() {
    // The query has no ORDER BY, so it does not fix the order of the list.
    final String _sql = "SELECT * FROM shape";
    // Kept for the lifetime of the LiveData and returned to the pool in finalize, because every
    // recompute reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Shape>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Shape> compute() {
        // Registered on the first compute only. The field keeps a strong reference, because the
        // tracker holds the observer only weakly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("shape") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Schedules compute to run again, so observers receive the changed shape rows.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // A renamed or missing column throws here, before any row is read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfParser = _cursor.getColumnIndexOrThrow("parser");
          // Sized to the row count, so the list does not have to grow while it fills.
          final List<Shape> _result = new ArrayList<Shape>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Shape _item;
            _item = new Shape();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            _item.category = _tmpCategory;
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.content = _tmpContent;
            final int _tmpParser;
            _tmpParser = _cursor.getInt(_cursorIndexOfParser);
            _item.parser = _tmpParser;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Shape>> loadShapes(long greaterId, long mineId) {
    // The id range is inclusive: greaterId 10 and mineId 12 return ids 10, 11 and 12 where they
    // exist. If greaterId exceeds mineId, the list is empty.
    final String _sql = "SELECT * FROM shape WHERE id >= ? AND id <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bound once, when the LiveData is built, so later recomputes keep the same range.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, greaterId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mineId);
    return new ComputableLiveData<List<Shape>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Shape> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("shape") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfParser = _cursor.getColumnIndexOrThrow("parser");
          final List<Shape> _result = new ArrayList<Shape>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Shape _item;
            _item = new Shape();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            _item.category = _tmpCategory;
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.content = _tmpContent;
            final int _tmpParser;
            _tmpParser = _cursor.getInt(_cursorIndexOfParser);
            _item.parser = _tmpParser;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that a failed read does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
