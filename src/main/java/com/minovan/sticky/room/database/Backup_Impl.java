/*
 * Backup_Impl is the concrete Room database for sticker packs and stickers, built from Backup's
 * abstract DAO getters and the Room runtime. Room calls createOpenHelper to build the SQLite
 * helper, and the nested delegate creates, drops, opens and validates the two tables (schema
 * version 3). createInvalidationTracker reports changes to those tables to observers.
 * clearAllTables empties both tables in one transaction. The DAO getters lazily build one
 * StickerPackDaoImpl and one StickerDaoImpl per database instance, each given this database.
 */
package com.minovan.sticky.room.database;

import android.content.Context;

import app.sticker.dao.StickerDao;
import app.sticker.dao.StickerDaoImpl;
import app.sticker.dao.StickerPackDao;
import app.sticker.dao.StickerPackDaoImpl;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class Backup_Impl extends Backup {
  /**
   * Holds the StickerDao. Volatile so the unlocked read in getStickerDao sees a fully built
   * object.
   */
  public volatile StickerDao stickerDao;

  /**
   * Null until the first getStickerPackDao call, and no code in this class resets it afterwards.
   */
  public volatile StickerPackDao stickerPackDao;

  /**
   * Both maps are empty because the schema has no FTS shadow tables and no views, so only the two
   * named tables are watched for changes.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StickerPack","Sticker");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The argument 3 is the schema version. The two strings passed after this delegate are the
    // identity hashes that RoomOpenHelper compares with the value stored in room_master_table to
    // detect a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes this a no-op on an existing database. The single-column primary key
        // on identifier means a second pack with the same identifier replaces or conflicts with
        // the first, never coexists with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StickerPack` (`isPreloadedSticker` INTEGER NOT NULL, `identifier` TEXT NOT NULL, `name` TEXT NOT NULL, `publisher` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `trayImageFile` TEXT NOT NULL, `publisherEmail` TEXT NOT NULL, `publisherWebsite` TEXT NOT NULL, `privacyPolicyWebsite` TEXT NOT NULL, `licenseAgreementWebsite` TEXT NOT NULL, `iosAppStoreLink` TEXT NOT NULL, `totalSize` INTEGER NOT NULL, `androidPlayStoreLink` TEXT NOT NULL, `whitelisted` INTEGER NOT NULL, `animated` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
        // The composite key lets one file name appear in several packs but only once per pack. For
        // example, ("abc", "3.webp") and ("xyz", "3.webp") are both allowed. There is no foreign
        // key, so Sticker rows do not depend on a StickerPack row existing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sticker` (`packidentifier` TEXT NOT NULL, `imageFileName` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `size` INTEGER NOT NULL, `animated` INTEGER NOT NULL, PRIMARY KEY(`packidentifier`, `imageFileName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash. This string must equal the first hash passed to
        // RoomOpenHelper, or a later open treats the schema as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '770d88a1684a47e560bda59eb9e08200')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this for destructive migration. Both tables are dropped, and the
        // room_master_table row is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `StickerPack`");
        _db.execSQL("DROP TABLE IF EXISTS `Sticker`");
        // Each registered callback is only passed through requireNonNull, so a null entry throws
        // NullPointerException. No callback method is called here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker runs, because the tracker
        // works through this database. Only after both steps do the registered callbacks receive
        // onOpen.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // FTS sync triggers are removed before migration steps run, so they do not fire against
        // tables that are being altered.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after create or migration. It builds the expected TableInfo for each table and
      // compares it with what TableInfo.read finds in the file. The fourth Column argument is the
      // primary-key position: 0 means not in the key, and 1 marks identifier.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsStickerPack = new HashMap<String, TableInfo.Column>(15);
        _columnsStickerPack.put("isPreloadedSticker", new TableInfo.Column("isPreloadedSticker", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("publisher", new TableInfo.Column("publisher", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("trayImageFile", new TableInfo.Column("trayImageFile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("publisherEmail", new TableInfo.Column("publisherEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("publisherWebsite", new TableInfo.Column("publisherWebsite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("privacyPolicyWebsite", new TableInfo.Column("privacyPolicyWebsite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("licenseAgreementWebsite", new TableInfo.Column("licenseAgreementWebsite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("iosAppStoreLink", new TableInfo.Column("iosAppStoreLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("androidPlayStoreLink", new TableInfo.Column("androidPlayStoreLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("whitelisted", new TableInfo.Column("whitelisted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("animated", new TableInfo.Column("animated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerPack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerPack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerPack = new TableInfo("StickerPack", _columnsStickerPack, _foreignKeysStickerPack, _indicesStickerPack);
        final TableInfo _existingStickerPack = TableInfo.read(_db, "StickerPack");
        if (!_infoStickerPack.equals(_existingStickerPack)) {
          // A false result is returned rather than thrown. RoomOpenHelper turns it into an
          // exception that carries this expected-versus-found text.
          return new RoomOpenHelper.ValidationResult(false, "StickerPack(com.minovan.sticky.room.model.StickerPack).\n"
                  + " Expected:\n" + _infoStickerPack + "\n"
                  + " Found:\n" + _existingStickerPack);
        }
        // Reached only if StickerPack matched, because the first mismatch returns early.
        final HashMap<String, TableInfo.Column> _columnsSticker = new HashMap<String, TableInfo.Column>(5);
        // Positions 1 and 2 must follow the PRIMARY KEY order in the Sticker CREATE statement.
        // Swapping them there would make this comparison fail.
        _columnsSticker.put("packidentifier", new TableInfo.Column("packidentifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("imageFileName", new TableInfo.Column("imageFileName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("animated", new TableInfo.Column("animated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSticker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSticker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSticker = new TableInfo("Sticker", _columnsSticker, _foreignKeysSticker, _indicesSticker);
        final TableInfo _existingSticker = TableInfo.read(_db, "Sticker");
        if (!_infoSticker.equals(_existingSticker)) {
          return new RoomOpenHelper.ValidationResult(false, "Sticker(com.minovan.sticky.room.model.Sticker).\n"
                  + " Expected:\n" + _infoSticker + "\n"
                  + " Found:\n" + _existingSticker);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "770d88a1684a47e560bda59eb9e08200", "47990ed838aad4abf99e9b060a894f9e");
    // A null name is passed through unchanged, which SupportSQLiteOpenHelper treats as an
    // in-memory database.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory comes from the configuration, so the builder decides which SQLite helper
    // implementation backs this database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed in the
    // configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together. If either throws, setTransactionSuccessful is skipped and
      // endTransaction in the finally block rolls both back. The delete order does not matter
      // because no foreign key links the tables.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `StickerPack`");
      _db.execSQL("DELETE FROM `Sticker`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The empty lists declare that neither DAO needs any type converter.
    return new HashMap<Class<?>, List<Class<?>>>() {
      {
        put(StickerPackDao.class, Collections.<Class<?>>emptyList());
        put(StickerDao.class, Collections.<Class<?>>emptyList());
      }
    };
  }

  /**
   * Double-checked lazy creation. The lock on this makes concurrent first calls share one
   * StickerPackDaoImpl.
   */
  @Override
  public StickerPackDao getStickerPackDao() {
    if (stickerPackDao != null) {
      return stickerPackDao;
    } else {
      synchronized(this) {
        // The second check inside the lock stops a thread that waited on the lock from replacing a
        // DAO another thread just built. Both getters lock on this, so their first calls also
        // serialize with each other.
        if(stickerPackDao == null) {
          stickerPackDao = new StickerPackDaoImpl(this);
        }
        return stickerPackDao;
      }
    }
  }

  /**
   * The same pattern as above, producing a single StickerDaoImpl.
   */
  @Override
  public StickerDao getStickerDao() {
    if (stickerDao != null) {
      return stickerDao;
    } else {
      synchronized(this) {
        if(stickerDao == null) {
          stickerDao = new StickerDaoImpl(this);
        }
        return stickerDao;
      }
    }
  }
}
