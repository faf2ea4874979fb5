/*
 * Stores, deletes and reads Template rows in the template table of the RoomDatabase given to the
 * constructor. An insertion adapter and a deletion adapter are built once and reused, and each
 * write runs in its own transaction. loadAllTemplates returns a LiveData that queries the table on
 * its first compute and again whenever the invalidation tracker reports a change to template. As a
 * result, a later insert or delete can show up in the observed list.
 */
package com.rendara.textart.textstyle.db.dao;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import com.rendara.textart.textstyle.db.model.Template;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class TemplateDao_Impl implements TemplateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Template> __insertionAdapterOfTemplate;

  /**
   * Deletes by id only; the other fields of the Template passed in play no part.
   */
  private final EntityDeletionOrUpdateAdapter<Template> __deletionAdapterOfTemplate;

  public TemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemplate = new EntityInsertionAdapter<Template>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a new Template with id 0 is not stored under
        // key 0. A nonzero id overwrites any row it conflicts with.
        return "INSERT OR REPLACE INTO `template`(`id`,`name`,`category`,`content`,`parser`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Template value) {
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
    this.__deletionAdapterOfTemplate = new EntityDeletionOrUpdateAdapter<Template>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so a Template whose id is in no row deletes nothing and raises no
        // error.
        return "DELETE FROM `template` WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Template value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insert(Template template) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTemplate.insert(template);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Template> templateList) {
    __db.beginTransaction();
    try {
      // All templates go in under one transaction, so a failure leaves none of them written.
      __insertionAdapterOfTemplate.insert(templateList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Template template) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but that count is dropped here because delete
      // returns void.
      __deletionAdapterOfTemplate.handle(template);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Template>> loadAllTemplates() {
    final String _sql = "SELECT * FROM template";
    // Not released after a query, because each recompute reuses it; finalize returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new android.arch.lifecycle.ComputableLiveData<List<Template>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Template> compute() {
        // The observer lives in this field because the tracker references it only weakly. Without
        // the field it could be collected, and updates would stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("template") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Schedules compute to run again, so the LiveData receives the current template
              // rows.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Positions are resolved once per cursor, and this throws if the table lacks a column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfParser = _cursor.getColumnIndexOrThrow("parser");
          final List<Template> _result = new ArrayList<Template>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Template _item;
            _item = new Template();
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
          // Closed in finally so that an exception while reading rows does not leak the cursor.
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
