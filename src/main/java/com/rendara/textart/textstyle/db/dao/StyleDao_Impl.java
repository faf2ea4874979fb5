package com.rendara.textart.textstyle.db.dao;

import android.arch.b.b.c_2;
import android.arch.b.b.d;
import android.arch.b.b.f;
import android.arch.b.b.i;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.b_2;
import android.database.Cursor;

import com.rendara.textart.textstyle.db.model.Style;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * DAO for the style table, using the same insert-or-replace and observed-read pattern as the shape
 * DAO.
 */
@SuppressWarnings("unchecked")
public class StyleDao_Impl implements StyleDao {
  private final f __db;

  private final c_2<Style> __insertionAdapterOfStyle;

  public StyleDao_Impl(f __db) {
    this.__db = __db;
    this.__insertionAdapterOfStyle = new c_2<Style>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif, so an id of 0 is stored as 0 and replaces a clashing row.
        return "INSERT OR REPLACE INTO `style`(`id`,`name`,`category`,`content`,`parser`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.b.a.f stmt, Style value) {
        // Only name and content may be null. The other three fields are primitives.
        stmt.a(1, value.id);
        if (value.name == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.name);
        }
        stmt.a(3, value.category);
        if (value.content == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.content);
        }
        stmt.a(5, value.parser);
      }
    };
  }

  @Override
  public void insert(Style style) {
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction still runs.
      __insertionAdapterOfStyle.insert(style);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Style> styleList) {
    __db.beginTransaction();
    try {
      // The whole list is one transaction, and any failure leaves it unmarked for all entries.
      __insertionAdapterOfStyle.insert(styleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Style>> loadAllStyles() {
    final String _sql = "SELECT * FROM style";
    final i _statement = i.a(_sql, 0);
    return new b_2<List<Style>>() {
      private d.b_2 _observer;

      @Override
      protected List<Style> compute() {
        // Registered once on the first compute, and it watches only the style table.
        if (_observer == null) {
          _observer = new d.b_2("style") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().b(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfParser = _cursor.getColumnIndexOrThrow("parser");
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
        // The query is released on finalize because compute may rerun it many times.
        _statement.b();
      }
    }.getLiveData();
  }
}
