/*
 * Builds and opens the app's SQLite database through Room, and hands out one DAO instance per
 * table group. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and
 * opens the schema, so Room calls those hooks rather than the app. Eight tables are managed:
 * recent, character, decorate, shape, emoji, face, style and template. Each table name appears in
 * several places: the create and drop statements, migration validation, clearAllTables and the
 * invalidation tracker. A table added or renamed must change in all of them together. DAO
 * accessors lazily create their implementation on first call and then return that same object for
 * the life of this database instance.
 */
package com.rendara.textart.textstyle.db;

import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import com.rendara.textart.textstyle.db.dao.CharacterDao;
import com.rendara.textart.textstyle.db.dao.CharacterDao_Impl;
import com.rendara.textart.textstyle.db.dao.DecorateDao;
import com.rendara.textart.textstyle.db.dao.DecorateDao_Impl;
import com.rendara.textart.textstyle.db.dao.EmojiDao;
import com.rendara.textart.textstyle.db.dao.EmojiDao_Impl;
import com.rendara.textart.textstyle.db.dao.FaceDao;
import com.rendara.textart.textstyle.db.dao.FaceDao_Impl;
import com.rendara.textart.textstyle.db.dao.RecentDao;
import com.rendara.textart.textstyle.db.dao.RecentDao_Impl;
import com.rendara.textart.textstyle.db.dao.ShapeDao;
import com.rendara.textart.textstyle.db.dao.ShapeDao_Impl;
import com.rendara.textart.textstyle.db.dao.StyleDao;
import com.rendara.textart.textstyle.db.dao.StyleDao_Impl;
import com.rendara.textart.textstyle.db.dao.TemplateDao;
import com.rendara.textart.textstyle.db.dao.TemplateDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Manager Database of room db
 *
 *
 */

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile because the accessors below read it outside any lock. A write made
   * inside the synchronized block then becomes visible to other threads on their unlocked
   * fast-path read, and they never see a half-built DAO.
   */
  private volatile CharacterDao _characterDao;

  private volatile DecorateDao _decorateDao;

  private volatile ShapeDao _shapeDao;

  private volatile EmojiDao _emojiDao;

  private volatile FaceDao _faceDao;

  private volatile StyleDao _styleDao;

  private volatile TemplateDao _templateDao;

  private volatile RecentDao _recentDao;

  /**
   * Room calls this once while building the database, and the returned helper is what later opens
   * the file. Schema work happens inside the delegate's hooks when the helper first opens a
   * connection, not here.
   */
  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version. The string passed after the delegate is
    // the identity hash that RoomOpenHelper compares with the one stored in room_master_table when
    // it opens an existing file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // In recent, id is AUTOINCREMENT, so an insert without an id gets a new, never-reused key.
        // This differs from most of the tables below, whose ids are plain INTEGER primary keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `category` INTEGER NOT NULL, `content` TEXT, `parser` INTEGER NOT NULL)");
        // character has only an id and a content column, with no name, category or parser. Queries
        // written against the five-column layout of the other tables will not work on it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `character` (`id` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`id`))");
        // decorate, shape, emoji, face and style share one five-column layout. Their id is an
        // ordinary primary key, so an insert with an id already in use collides with the existing
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `decorate` (`id` INTEGER NOT NULL, `name` TEXT, `category` INTEGER NOT NULL, `content` TEXT, `parser` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shape` (`id` INTEGER NOT NULL, `name` TEXT, `category` INTEGER NOT NULL, `content` TEXT, `parser` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `emoji` (`id` INTEGER NOT NULL, `name` TEXT, `category` INTEGER NOT NULL, `content` TEXT, `parser` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `face` (`id` INTEGER NOT NULL, `name` TEXT, `category` INTEGER NOT NULL, `content` TEXT, `parser` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `style` (`id` INTEGER NOT NULL, `name` TEXT, `category` INTEGER NOT NULL, `content` TEXT, `parser` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // template uses an AUTOINCREMENT id like recent, so new entries can be inserted without
        // choosing a key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `category` INTEGER NOT NULL, `content` TEXT, `parser` INTEGER NOT NULL)");
        // room_master_table holds the schema's identity hash so that a later open can detect a
        // schema change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed row id keeps a single row even if this runs again. The
        // hash written here must match the string passed after the delegate, or a later open will
        // report a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"73bf5ca48160f2e48a4362d01c3b0082\")");
      }

      // Drops every app table, but not room_master_table. Room uses this when it rebuilds the
      // schema from scratch, and createAllTables then recreates the tables empty, so all stored
      // rows are lost.
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `recent`");
        _db.execSQL("DROP TABLE IF EXISTS `character`");
        _db.execSQL("DROP TABLE IF EXISTS `decorate`");
        _db.execSQL("DROP TABLE IF EXISTS `shape`");
        _db.execSQL("DROP TABLE IF EXISTS `emoji`");
        _db.execSQL("DROP TABLE IF EXISTS `face`");
        _db.execSQL("DROP TABLE IF EXISTS `style`");
        _db.execSQL("DROP TABLE IF EXISTS `template`");
      }

      // Runs after createAllTables on a fresh database. It only forwards the event to registered
      // callbacks. mCallbacks is null when none were added, so the loop is guarded.
      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // An indexed loop with the size read once calls the callbacks in the order they were
          // registered.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration step has finished.
      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The opened connection is stored first because the tracker setup and the callbacks that
        // follow may use the database through this instance.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection before any callback runs. Queries
        // that callbacks issue can then be tracked for the tables listed in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after a migration runs. For each table it builds the schema this code expects and
      // reads the schema that actually exists. The first table that differs throws
      // IllegalStateException, so the database is not used with a layout the DAOs don't expect.
      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The map is sized to the five columns it will hold.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsRecent = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        // Column arguments are name, declared type, not-null flag and primary key position. id is
        // position 1, the first and only key column. 0 marks a column that is not part of the key,
        // as for name, category, content and parser below.
        _columnsRecent.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRecent.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsRecent.put("category", new android.arch.persistence.room.util.TableInfo.Column("category", "INTEGER", true, 0));
        _columnsRecent.put("content", new android.arch.persistence.room.util.TableInfo.Column("content", "TEXT", false, 0));
        _columnsRecent.put("parser", new android.arch.persistence.room.util.TableInfo.Column("parser", "INTEGER", true, 0));
        // The empty foreign-key and index sets are real expectations: equals compares them too, so
        // an index added to the table by a migration would also fail this check.
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysRecent = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesRecent = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoRecent = new android.arch.persistence.room.util.TableInfo("recent", _columnsRecent, _foreignKeysRecent, _indicesRecent);
        // TableInfo.read inspects the live table on this connection. A table the migration forgot
        // to create reads back with no columns, so it cannot equal the expected info.
        final android.arch.persistence.room.util.TableInfo _existingRecent = android.arch.persistence.room.util.TableInfo.read(_db, "recent");
        // For example, if a migration left category nullable, the not-null flags differ. The
        // exception then prints both descriptions so the differing column can be found.
        if (! _infoRecent.equals(_existingRecent)) {
          throw new IllegalStateException("Migration didn't properly handle recent(com.rendara.textart.textstyle.db.model.Recent).\n"
                  + " Expected:\n" + _infoRecent + "\n"
                  + " Found:\n" + _existingRecent);
        }
        // character is checked against only its two columns. A migration that gave it the
        // five-column layout would fail here.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsCharacter = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(2);
        _columnsCharacter.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCharacter.put("content", new android.arch.persistence.room.util.TableInfo.Column("content", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysCharacter = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesCharacter = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoCharacter = new android.arch.persistence.room.util.TableInfo("character", _columnsCharacter, _foreignKeysCharacter, _indicesCharacter);
        final android.arch.persistence.room.util.TableInfo _existingCharacter = android.arch.persistence.room.util.TableInfo.read(_db, "character");
        if (! _infoCharacter.equals(_existingCharacter)) {
          throw new IllegalStateException("Migration didn't properly handle character(com.rendara.textart.textstyle.db.model.Character).\n"
                  + " Expected:\n" + _infoCharacter + "\n"
                  + " Found:\n" + _existingCharacter);
        }
        // decorate, shape, emoji, face and style repeat the same check. Each expects id as primary
        // key position 1 and category and parser not null.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsDecorate = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        _columnsDecorate.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDecorate.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsDecorate.put("category", new android.arch.persistence.room.util.TableInfo.Column("category", "INTEGER", true, 0));
        _columnsDecorate.put("content", new android.arch.persistence.room.util.TableInfo.Column("content", "TEXT", false, 0));
        _columnsDecorate.put("parser", new android.arch.persistence.room.util.TableInfo.Column("parser", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysDecorate = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesDecorate = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoDecorate = new android.arch.persistence.room.util.TableInfo("decorate", _columnsDecorate, _foreignKeysDecorate, _indicesDecorate);
        final android.arch.persistence.room.util.TableInfo _existingDecorate = android.arch.persistence.room.util.TableInfo.read(_db, "decorate");
        if (! _infoDecorate.equals(_existingDecorate)) {
          throw new IllegalStateException("Migration didn't properly handle decorate(com.rendara.textart.textstyle.db.model.Decorate).\n"
                  + " Expected:\n" + _infoDecorate + "\n"
                  + " Found:\n" + _existingDecorate);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsShape = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        _columnsShape.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsShape.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsShape.put("category", new android.arch.persistence.room.util.TableInfo.Column("category", "INTEGER", true, 0));
        _columnsShape.put("content", new android.arch.persistence.room.util.TableInfo.Column("content", "TEXT", false, 0));
        _columnsShape.put("parser", new android.arch.persistence.room.util.TableInfo.Column("parser", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysShape = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesShape = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoShape = new android.arch.persistence.room.util.TableInfo("shape", _columnsShape, _foreignKeysShape, _indicesShape);
        final android.arch.persistence.room.util.TableInfo _existingShape = android.arch.persistence.room.util.TableInfo.read(_db, "shape");
        if (! _infoShape.equals(_existingShape)) {
          throw new IllegalStateException("Migration didn't properly handle shape(com.rendara.textart.textstyle.db.model.Shape).\n"
                  + " Expected:\n" + _infoShape + "\n"
                  + " Found:\n" + _existingShape);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsEmoji = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        _columnsEmoji.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEmoji.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsEmoji.put("category", new android.arch.persistence.room.util.TableInfo.Column("category", "INTEGER", true, 0));
        _columnsEmoji.put("content", new android.arch.persistence.room.util.TableInfo.Column("content", "TEXT", false, 0));
        _columnsEmoji.put("parser", new android.arch.persistence.room.util.TableInfo.Column("parser", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysEmoji = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesEmoji = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoEmoji = new android.arch.persistence.room.util.TableInfo("emoji", _columnsEmoji, _foreignKeysEmoji, _indicesEmoji);
        final android.arch.persistence.room.util.TableInfo _existingEmoji = android.arch.persistence.room.util.TableInfo.read(_db, "emoji");
        if (! _infoEmoji.equals(_existingEmoji)) {
          throw new IllegalStateException("Migration didn't properly handle emoji(com.rendara.textart.textstyle.db.model.Emoji).\n"
                  + " Expected:\n" + _infoEmoji + "\n"
                  + " Found:\n" + _existingEmoji);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsFace = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        _columnsFace.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFace.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsFace.put("category", new android.arch.persistence.room.util.TableInfo.Column("category", "INTEGER", true, 0));
        _columnsFace.put("content", new android.arch.persistence.room.util.TableInfo.Column("content", "TEXT", false, 0));
        _columnsFace.put("parser", new android.arch.persistence.room.util.TableInfo.Column("parser", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysFace = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesFace = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoFace = new android.arch.persistence.room.util.TableInfo("face", _columnsFace, _foreignKeysFace, _indicesFace);
        final android.arch.persistence.room.util.TableInfo _existingFace = android.arch.persistence.room.util.TableInfo.read(_db, "face");
        if (! _infoFace.equals(_existingFace)) {
          throw new IllegalStateException("Migration didn't properly handle face(com.rendara.textart.textstyle.db.model.Face).\n"
                  + " Expected:\n" + _infoFace + "\n"
                  + " Found:\n" + _existingFace);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsStyle = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        _columnsStyle.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStyle.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsStyle.put("category", new android.arch.persistence.room.util.TableInfo.Column("category", "INTEGER", true, 0));
        _columnsStyle.put("content", new android.arch.persistence.room.util.TableInfo.Column("content", "TEXT", false, 0));
        _columnsStyle.put("parser", new android.arch.persistence.room.util.TableInfo.Column("parser", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysStyle = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesStyle = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoStyle = new android.arch.persistence.room.util.TableInfo("style", _columnsStyle, _foreignKeysStyle, _indicesStyle);
        final android.arch.persistence.room.util.TableInfo _existingStyle = android.arch.persistence.room.util.TableInfo.read(_db, "style");
        if (! _infoStyle.equals(_existingStyle)) {
          throw new IllegalStateException("Migration didn't properly handle style(com.rendara.textart.textstyle.db.model.Style).\n"
                  + " Expected:\n" + _infoStyle + "\n"
                  + " Found:\n" + _existingStyle);
        }
        // TableInfo does not record AUTOINCREMENT, so template and recent pass this check the same
        // way as the plain-key tables as long as columns, types, nullability and key position
        // match.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsTemplate = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        _columnsTemplate.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTemplate.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsTemplate.put("category", new android.arch.persistence.room.util.TableInfo.Column("category", "INTEGER", true, 0));
        _columnsTemplate.put("content", new android.arch.persistence.room.util.TableInfo.Column("content", "TEXT", false, 0));
        _columnsTemplate.put("parser", new android.arch.persistence.room.util.TableInfo.Column("parser", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysTemplate = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesTemplate = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoTemplate = new android.arch.persistence.room.util.TableInfo("template", _columnsTemplate, _foreignKeysTemplate, _indicesTemplate);
        final android.arch.persistence.room.util.TableInfo _existingTemplate = android.arch.persistence.room.util.TableInfo.read(_db, "template");
        if (! _infoTemplate.equals(_existingTemplate)) {
          throw new IllegalStateException("Migration didn't properly handle template(com.rendara.textart.textstyle.db.model.Template).\n"
                  + " Expected:\n" + _infoTemplate + "\n"
                  + " Found:\n" + _existingTemplate);
        }
      }
    }, "73bf5ca48160f2e48a4362d01c3b0082");
    // The file name comes from the Room configuration, and the callback is the RoomOpenHelper
    // above, which is how the delegate hooks get invoked. A null name gives an in-memory database.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite helper implementation is used.
    // Creating the helper does not yet open the file; that happens on the first readable or
    // writable database request.
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every app table but keeps the tables and the schema hash, so later opens need no
   * re-creation.
   */
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, because deleting from eight tables is blocking disk
    // work.
    super.assertNotMainThread();
    // The writable connection is fetched before the transaction starts, so a failure to open
    // surfaces before any delete runs.
    final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The table list must match the tables created above. A table missing here would keep its
      // rows after a clear.
      for (String _table : new String[]{"recent", "character", "decorate", "shape", "emoji", "face", "style", "template"}) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      // Only marked successful after all eight deletes succeed. If any execSQL throws,
      // endTransaction rolls back and no table is left half-cleared.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * Observers are only notified about writes to the tables named here. A new table must be added
   * to this list for queries on it to refresh on change.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "recent", "character", "decorate", "shape", "emoji", "face", "style", "template");
  }

  /**
   * Lazy accessor using double-checked locking, so every caller of this database gets the same
   * CharacterDao_Impl.
   */
  @Override
  public CharacterDao characterDao() {
    // Fast path: once the DAO exists, callers return it without taking the lock.
    if (_characterDao != null) {
      return _characterDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the unlocked read and acquiring the monitor. Without this, two instances could be built
        // and one caller would hold a different object.
        if(_characterDao == null) {
          _characterDao = new CharacterDao_Impl(this);
        }
        return _characterDao;
      }
    }
  }

  /**
   * Same single-instance scheme as characterDao, locking on this database object, here for
   * decorate.
   */
  @Override
  public DecorateDao decorateDao() {
    if (_decorateDao != null) {
      return _decorateDao;
    } else {
      synchronized(this) {
        if(_decorateDao == null) {
          _decorateDao = new DecorateDao_Impl(this);
        }
        return _decorateDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the shape DAO.
   */
  @Override
  public ShapeDao shapeDao() {
    if (_shapeDao != null) {
      return _shapeDao;
    } else {
      synchronized(this) {
        if(_shapeDao == null) {
          _shapeDao = new ShapeDao_Impl(this);
        }
        return _shapeDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the emoji DAO.
   */
  @Override
  public EmojiDao emojiDao() {
    if (_emojiDao != null) {
      return _emojiDao;
    } else {
      synchronized(this) {
        if(_emojiDao == null) {
          _emojiDao = new EmojiDao_Impl(this);
        }
        return _emojiDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the face DAO.
   */
  @Override
  public FaceDao faceDao() {
    if (_faceDao != null) {
      return _faceDao;
    } else {
      synchronized(this) {
        if(_faceDao == null) {
          _faceDao = new FaceDao_Impl(this);
        }
        return _faceDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the style DAO.
   */
  @Override
  public StyleDao styleDao() {
    if (_styleDao != null) {
      return _styleDao;
    } else {
      synchronized(this) {
        if(_styleDao == null) {
          _styleDao = new StyleDao_Impl(this);
        }
        return _styleDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the template DAO, whose table assigns ids itself through
   * AUTOINCREMENT.
   */
  @Override
  public TemplateDao templateDao() {
    if (_templateDao != null) {
      return _templateDao;
    } else {
      synchronized(this) {
        if(_templateDao == null) {
          _templateDao = new TemplateDao_Impl(this);
        }
        return _templateDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the recent DAO. All eight accessors share one monitor, so
   * concurrent first calls for different DAOs wait on each other briefly, but only until each
   * instance exists.
   */
  @Override
  public RecentDao recentDao() {
    if (_recentDao != null) {
      return _recentDao;
    } else {
      synchronized(this) {
        if(_recentDao == null) {
          _recentDao = new RecentDao_Impl(this);
        }
        return _recentDao;
      }
    }
  }
}
