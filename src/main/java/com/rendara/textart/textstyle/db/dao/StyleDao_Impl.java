/*
 * Stores and reads Style rows in the style table of the given RoomDatabase. The inserts share one
 * insertion adapter, and each runs in its own transaction. loadAllStyles returns a LiveData that
 * queries the whole table again whenever the invalidation tracker reports a change to style.
 */
package com.rendara.textart.textstyle.db.dao;

import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ComputableLiveData;
import android.database.Cursor;

import com.rendara.textart.textstyle.db.model.Style;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class StyleDao_Impl implements StyleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Style> __insertionAdapterOfStyle;

  public StyleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStyle = new EntityInsertionAdapter<Style>(__db) {
      @Override
      public String createQuery() {
        // The id is bound unchanged, so id 0 is a real key here, and a second insert with the same
        // id overwrites the first row.
        return "INSERT OR REPLACE INTO `style`(`id`,`name`,`category`,`content`,`parser`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Style value) {
        // A null name or content is bound as SQL NULL; category and parser are always bound as
        // numbers.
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
  public void insert(Style style) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStyle.insert(style);
      // Skipped when the insert throws, which makes endTransaction roll the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Style> styleList) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure part way through also undoes the
      // earlier rows.
      __insertionAdapterOfStyle.insert(styleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Style>> loadAllStyles() {
    final String _sql = "SELECT * FROM style";
    // Kept until finalize, because each recompute runs this same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Style>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Style> compute() {
        if (_observer == null) {
          // Created once and kept in a field, since addWeakObserver alone would not keep the
          // observer reachable.
          _observer = new InvalidationTracker.Observer("style") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Schedules compute to run again, which pushes the new table contents to observers.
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
          // The initial capacity is taken from the cursor's row count.
          final List<Style> _result = new ArrayList<Style>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Style _item;
            _item = new Style();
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
}
