/*
 * Reads and writes rows of the recent table through the RoomDatabase passed to the constructor.
 * Writes go through a reusable insertion adapter or a shared delete statement, and each write runs
 * in its own transaction on that database. Two reads return a LiveData whose query runs again
 * whenever the invalidation tracker reports a change to recent; the no-argument loadRecents runs
 * once on the calling thread instead. deleteUnused keeps only the 50 highest ids, and the grouped
 * reads return at most 20 rows, one per distinct content.
 */
package com.rendara.textart.textstyle.db.dao;

import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ComputableLiveData;
import android.database.Cursor;

import com.rendara.textart.textstyle.db.model.Recent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class RecentDao_Impl implements RecentDao {
  /**
   * Every transaction and query in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert and insertAll for every row.
   */
  private final EntityInsertionAdapter<Recent> __insertionAdapterOfRecent;

  /**
   * Pooled statement for deleteUnused; it must be released after each acquire so that later calls
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnused;

  public RecentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecent = new EntityInsertionAdapter<Recent>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a Recent whose id was never set is not
        // written under id 0. Any other id is stored as given, and OR REPLACE overwrites any row
        // it conflicts with.
        return "INSERT OR REPLACE INTO `recent`(`id`,`name`,`category`,`content`,`parser`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Recent value) {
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
    this.__preparedStmtOfDeleteUnused = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQLite, LIMIT -1 sets no upper bound, so the subquery picks every id after the 50
        // highest. With ids 1 to 53 present, ids 53 down to 4 are skipped and ids 3, 2 and 1 are
        // deleted; with 50 rows or fewer, nothing is deleted.
        final String _query = "DELETE FROM recent WHERE id in (SELECT id FROM recent ORDER BY id DESC LIMIT -1 OFFSET 50)";
        return _query;
      }
    };
  }

  @Override
  public void insert(Recent recent) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecent.insert(recent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Recent> recentList) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any row also undoes the rows
      // written before it.
      __insertionAdapterOfRecent.insert(recentList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUnused() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement goes back to the pool even when the delete throws.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnused.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUnused.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Recent>> loadAllRecents() {
    // GROUP BY content yields one row per distinct content, and all NULL contents form one group.
    // The query does not fix which row of a group supplies its id and name. Groups are then
    // ordered by that id, newest first, and cut to 20.
    final String _sql = "SELECT * FROM recent GROUP BY content ORDER BY id DESC LIMIT 20";
    // Every compute call reuses this statement, so it is released only in finalize and not after
    // each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Recent>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Recent> compute() {
        // Created on the first compute and kept in this field because the tracker holds the
        // observer only weakly. Without the field it could be collected, and updates would stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("recent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the data stale, so compute runs again and the LiveData receives the fresh
              // list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once per cursor, not once per row. A missing column
          // throws here instead of reading the wrong field.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfParser = _cursor.getColumnIndexOrThrow("parser");
          final List<Recent> _result = new ArrayList<Recent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Recent _item;
            _item = new Recent();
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
  public LiveData<List<Recent>> loadRecents(long greaterId, long mineId) {
    // Both bounds are inclusive: greaterId 5 and mineId 9 return ids 5 through 9, and a greaterId
    // above mineId returns an empty list. The query has no ORDER BY, so it does not fix the order
    // of the rows.
    final String _sql = "SELECT * FROM recent WHERE id >= ? AND id <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The arguments are bound once here, so the range stays the same for the life of the returned
    // LiveData.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, greaterId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mineId);
    return new ComputableLiveData<List<Recent>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Recent> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("recent") {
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
          final List<Recent> _result = new ArrayList<Recent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Recent _item;
            _item = new Recent();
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
  public List<Recent> loadRecents() {
    final String _sql = "SELECT * FROM recent GROUP BY content ORDER BY id DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfParser = _cursor.getColumnIndexOrThrow("parser");
      final List<Recent> _result = new ArrayList<Recent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Recent _item;
        _item = new Recent();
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
      // Released right after use because, unlike in the LiveData queries, nothing runs this
      // statement again.
      _statement.release();
    }
  }
}
