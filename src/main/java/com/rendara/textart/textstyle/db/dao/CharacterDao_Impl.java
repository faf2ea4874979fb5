/*
 * Writes and reads rows of the character table (id and content) through Room. Both insert methods
 * share one EntityInsertionAdapter that prepares an INSERT OR REPLACE statement and binds each
 * entity's fields, with each call wrapped in its own transaction. Each loader returns LiveData
 * from a ComputableLiveData whose compute() queries the table and maps every cursor row to a new
 * Character. On its first run, compute() also registers a weak table observer, so any later write
 * to character reruns the query. The pooled query object is acquired when a loader is called and
 * released only when its computable is finalized.
 */
package com.rendara.textart.textstyle.db.dao;

import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ComputableLiveData;
import android.database.Cursor;

import com.rendara.textart.textstyle.db.model.Character;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class CharacterDao_Impl implements CharacterDao {
    private final RoomDatabase __db;

    // Created once in the constructor and reused by insert and insertAll to prepare the statement
    // and bind each entity.
    private final EntityInsertionAdapter<com.rendara.textart.textstyle.db.model.Character> __insertionAdapterOfCharacter;

    public CharacterDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCharacter = new EntityInsertionAdapter<com.rendara.textart.textstyle.db.model.Character>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing one on a uniqueness
                // constraint replaces that row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `character`(`id`,`content`) VALUES (?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, com.rendara.textart.textstyle.db.model.Character value) {
                // Placeholders are 1-based and follow the column list above: 1 is id, 2 is
                // content.
                stmt.bindLong(1, value.id);
                // A null content is bound as SQL NULL through bindNull, and the loaders read it
                // back as null.
                if (value.content == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.content);
                }
            }
        };
    }

    @Override
    public void insert(Character character) {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCharacter.insert(character);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<Character> characters) {
        this.__db.beginTransaction();
        try {
            // The whole list is written in one transaction, so one failing row leaves none of them
            // stored; an empty list writes nothing.
            this.__insertionAdapterOfCharacter.insert(characters);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Character>> loadAllCharacters() {
        // Taken from Room's statement pool; it is put back only in finalize, when this computable
        // is garbage collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM character", 0);
        return new ComputableLiveData<List<Character>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Character> compute() {
                // Only the first compute creates and registers the observer; later runs find it
                // set. The tracker holds it weakly, so this field keeps it alive, and invalidate()
                // schedules a new compute after any change to the character table.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("character") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Without ORDER BY, the row order is whatever SQLite returns; the cursor is closed
                // in finally even when mapping throws.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Looked up by name once per query; a missing column throws here rather than
                    // reading the wrong one.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    final List<com.rendara.textart.textstyle.db.model.Character> _result = new ArrayList<com.rendara.textart.textstyle.db.model.Character>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final com.rendara.textart.textstyle.db.model.Character _item;
                        _item = new com.rendara.textart.textstyle.db.model.Character();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        _item.content = _tmpContent;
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
    public LiveData<List<Character>> loadCharacters(long fromId, long toId) {
        // The bounds are bound once and reused by every recompute. With fromId 3 and toId 5 the
        // list holds the stored rows with id 3, 4 or 5; with fromId above toId it is empty.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM character WHERE id >= ? AND id <= ?", 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fromId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, toId);
        return new ComputableLiveData<List<Character>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Character> compute() {
                // Same lazy, weakly held observer as in loadAllCharacters; it reruns this range
                // query after any write to the character table, even one outside the range.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("character") {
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
                    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    final List<com.rendara.textart.textstyle.db.model.Character> _result = new ArrayList<com.rendara.textart.textstyle.db.model.Character>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final com.rendara.textart.textstyle.db.model.Character _item;
                        _item = new com.rendara.textart.textstyle.db.model.Character();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        _item.content = _tmpContent;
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
