/*
 * Persists and reads rows of the face table, with id, name, category, content and parser, using
 * Room. One EntityInsertionAdapter, created with the database in the constructor, prepares the
 * INSERT OR REPLACE and binds the fields, and both insert methods run it inside a transaction.
 * Each loader builds a ComputableLiveData whose compute() queries face, maps the rows to new Face
 * objects, and registers a weakly held table observer on its first run, so later writes to face
 * refresh the LiveData. The pooled statement stays acquired until that computable is finalized.
 */
package com.rendara.textart.textstyle.db.dao;

import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ComputableLiveData;
import android.database.Cursor;

import com.rendara.textart.textstyle.db.model.Face;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class FaceDao_Impl implements FaceDao {
    private final RoomDatabase __db;

    // Made once per DAO and used by insert and insertAll; it holds the SQL and binds one Face each
    // time it executes.
    private final EntityInsertionAdapter<Face> __insertionAdapterOfFace;

    public FaceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFace = new EntityInsertionAdapter<Face>(__db) {
            @Override
            public String createQuery() {
                // On a uniqueness conflict with a stored row, OR REPLACE removes that row and
                // inserts this one instead of raising an error.
                return "INSERT OR REPLACE INTO `face`(`id`,`name`,`category`,`content`,`parser`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Face value) {
                // Parameters are numbered from 1 in column-list order: id, name, category,
                // content, parser.
                stmt.bindLong(1, value.id);
                // Text fields that are null are stored as SQL NULL via bindNull; non-null text
                // goes through bindString.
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
    public void insert(Face face) {
        // If the insert throws, setTransactionSuccessful never runs, and endTransaction undoes the
        // change.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFace.insert(face);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<Face> faces) {
        this.__db.beginTransaction();
        try {
            // Wrapping the loop in one transaction means a failing face rolls back the ones before
            // it in the same list.
            this.__insertionAdapterOfFace.insert(faces);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Face>> loadAllFaces() {
        // Drawn from Room's statement pool and held for the life of this computable; finalize
        // gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM face", 0);
        return new ComputableLiveData<List<Face>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Face> compute() {
                // First compute only: the observer is created, kept in this field because the
                // tracker references it weakly, and registered for the face table. Each later
                // change there calls invalidate(), which runs compute again.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("face") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs on every compute; the cursor is closed in finally even if reading a column
                // throws.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Indices are looked up by column name, and getColumnIndexOrThrow fails fast
                    // if a column is absent.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    final int _cursorIndexOfParser = _cursor.getColumnIndexOrThrow("parser");
                    // Capacity comes from the cursor's row count; an empty table yields an empty
                    // list, not null.
                    final List<Face> _result = new ArrayList<Face>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Face _item;
                        _item = new Face();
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
    public LiveData<List<Face>> loadFaces(long fromId, long toId) {
        // The inclusive bounds are bound once and reused on every recompute. With fromId 7 and
        // toId 9, the faces with id 7, 8 or 9 that exist are returned; if fromId exceeds toId,
        // nothing matches.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM face WHERE id >= ? AND id <= ?", 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fromId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, toId);
        return new ComputableLiveData<List<Face>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Face> compute() {
                // This observer covers the whole face table, so writes outside the id range also
                // trigger a requery of this range.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("face") {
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
                    final List<Face> _result = new ArrayList<Face>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Face _item;
                        _item = new Face();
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
                // Only runs when this computable is garbage collected, releasing the bound range
                // statement back to the pool.
                _statement.release();
            }
        }.getLiveData();
    }
}
