/*
 * Stores and loads sticker packs with Room in the StickerPack table, turning each row into a
 * StickerPack with fifteen column values and binding them back on insert. Inserts go through an
 * INSERT OR REPLACE adapter and deletes through one shared statement; both run in transactions
 * that commit only on success. getAllPacks reads every pack once, in no set order, and frees its
 * query before returning. The two LiveData reads keep their query and rerun it after each change
 * to the table, newest lastModified first, and one of them keeps only rows whose
 * isPreloadedSticker was stored as 0. Boolean fields are stored as 1 or 0 and read back as
 * "non-zero is true".
 */
package app.sticker.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.minovan.sticky.room.model.StickerPack;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StickerPackDaoImpl implements StickerPackDao {
  /**
   * Database that every read and write below uses; the write methods open and close its
   * transactions.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT for insertPack; Room compiles it once and reuses it on each insert.
   */
  public final EntityInsertionAdapter<StickerPack> __insertionAdapterOfStickerPack;

  /**
   * Shared delete statement; deletePack acquires it and must release it on both the success and
   * the failure path so the next call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeletePack;

  public StickerPackDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickerPack = new EntityInsertionAdapter<StickerPack>(__db) {
      @Override
      public String createQuery() {
        // Fifteen columns; this order fixes bind indexes 1 to 15 in bind(), with
        // isPreloadedSticker first. OR REPLACE overwrites a row that clashes on a key or unique
        // constraint instead of failing.
        return "INSERT OR REPLACE INTO `StickerPack` (`isPreloadedSticker`,`identifier`,`name`,`publisher`,`lastModified`,`trayImageFile`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`iosAppStoreLink`,`totalSize`,`androidPlayStoreLink`,`whitelisted`,`animated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickerPack value) {
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false; getVisiblePacksLive filters on that
        // 0, so a pack inserted with this flag true never shows there.
        _tmp = value.isPreloadedSticker() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // Each nullable string field goes through bindNull when null and bindString otherwise, at
        // the index of its column in the INSERT.
        if (value.getIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdentifier());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPublisher() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPublisher());
        }
        // The long lastModified is bound directly at index 5, with no null case.
        stmt.bindLong(5, value.getLastModified());
        if (value.getTrayImageFile() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTrayImageFile());
        }
        if (value.getPublisherEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPublisherEmail());
        }
        if (value.getPublisherWebsite() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPublisherWebsite());
        }
        if (value.getPrivacyPolicyWebsite() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrivacyPolicyWebsite());
        }
        if (value.getLicenseAgreementWebsite() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLicenseAgreementWebsite());
        }
        if (value.getIosAppStoreLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIosAppStoreLink());
        }
        // totalSize is bound directly as a long at index 12.
        stmt.bindLong(12, value.getTotalSize());
        if (value.getAndroidPlayStoreLink() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAndroidPlayStoreLink());
        }
        final int _tmp_1;
        // Whitelisted uses the same 1 or 0 encoding as isPreloadedSticker, bound at index 14.
        _tmp_1 = value.getWhitelisted() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        // The int animated value is widened to long for the last placeholder, index 15.
        stmt.bindLong(15, value.getAnimated());
      }
    };
    // Created but never kept.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfDeletePack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final StringBuilder _sql = new StringBuilder();
        // The single placeholder is compared with the identifier column, so deletePack's argument
        // is matched as an identifier.
        _sql.append("DELETE  FROM StickerPack where identifier=?");
        return _sql.toString();
      }
    };
  }

  @Override
  public void insertPack(StickerPack stickerPack) {
    // Room throws here when called on the main thread, unless main-thread queries are allowed on
    // this database.
    __db.assertNotMainThread();
    // The endTransaction in finally rolls back when insert throws, because
    // setTransactionSuccessful is then never reached.
    __db.beginTransaction();
    try {
      // Writes the pack's fifteen fields; a conflicting existing row is replaced rather than
      // raising an error.
      __insertionAdapterOfStickerPack.insert(stickerPack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StickerPack> getAllPacks() {
    // No ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    final String _sql = "SELECT * FROM StickerPack";
    // No arguments to bind; the pooled query is still released in finally after the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked after the query is acquired but before the database is touched.
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once before the loop; getColumnIndexOrThrow
      // fails at once if the table lacks a column.
      final int _cursorIndexOfIsPreloadedSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreloadedSticker");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
      final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
      final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
      final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
      final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
      final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
      final int _cursorIndexOfWhitelisted = CursorUtil.getColumnIndexOrThrow(_cursor, "whitelisted");
      final int _cursorIndexOfAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "animated");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<StickerPack> _result = new ArrayList<StickerPack>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StickerPack _item;
        final String _tmpIdentifier;
        // String columns are null-checked with isNull, so a NULL text value becomes a null field
        // instead of an exception.
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null;
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPublisher;
        if (_cursor.isNull(_cursorIndexOfPublisher)) {
          _tmpPublisher = null;
        } else {
          _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
        }
        final long _tmpLastModified;
        // The long columns lastModified and totalSize are read directly with getLong.
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final String _tmpTrayImageFile;
        if (_cursor.isNull(_cursorIndexOfTrayImageFile)) {
          _tmpTrayImageFile = null;
        } else {
          _tmpTrayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
        }
        final String _tmpPublisherEmail;
        if (_cursor.isNull(_cursorIndexOfPublisherEmail)) {
          _tmpPublisherEmail = null;
        } else {
          _tmpPublisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
        }
        final String _tmpPublisherWebsite;
        if (_cursor.isNull(_cursorIndexOfPublisherWebsite)) {
          _tmpPublisherWebsite = null;
        } else {
          _tmpPublisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
        }
        final String _tmpPrivacyPolicyWebsite;
        if (_cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite)) {
          _tmpPrivacyPolicyWebsite = null;
        } else {
          _tmpPrivacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
        }
        final String _tmpLicenseAgreementWebsite;
        if (_cursor.isNull(_cursorIndexOfLicenseAgreementWebsite)) {
          _tmpLicenseAgreementWebsite = null;
        } else {
          _tmpLicenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
        }
        final String _tmpIosAppStoreLink;
        if (_cursor.isNull(_cursorIndexOfIosAppStoreLink)) {
          _tmpIosAppStoreLink = null;
        } else {
          _tmpIosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
        }
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpAndroidPlayStoreLink;
        if (_cursor.isNull(_cursorIndexOfAndroidPlayStoreLink)) {
          _tmpAndroidPlayStoreLink = null;
        } else {
          _tmpAndroidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
        }
        final boolean _tmpWhitelisted;
        // Whitelisted comes back as an int: a stored 1 reads as true, 0 as false, and any other
        // non-zero value also reads as true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWhitelisted);
        _tmpWhitelisted = _tmp != 0;
        final int _tmpAnimated;
        _tmpAnimated = _cursor.getInt(_cursorIndexOfAnimated);
        // The constructor takes fourteen values, in insert order but without isPreloadedSticker;
        // that flag is read from the cursor next and applied with the setter.
        _item = new StickerPack(_tmpIdentifier,_tmpName,_tmpPublisher,_tmpLastModified,_tmpTrayImageFile,_tmpPublisherEmail,_tmpPublisherWebsite,_tmpPrivacyPolicyWebsite,_tmpLicenseAgreementWebsite,_tmpIosAppStoreLink,_tmpTotalSize,_tmpAndroidPlayStoreLink,_tmpWhitelisted,_tmpAnimated);
        final boolean _tmpIsPreloadedSticker;
        final int _tmp_1;
        // Same "non-zero is true" rule as whitelisted.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPreloadedSticker);
        _tmpIsPreloadedSticker = _tmp_1 != 0;
        _item.setPreloadedSticker(_tmpIsPreloadedSticker);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are released even when mapping a row throws.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<StickerPack>> getAllPacksLive() {
    // Newest first: a pack with lastModified 200 comes before one with 100. All packs are
    // included, preloaded or not.
    final String _sql = "SELECT * FROM StickerPack order by lastModified DESC";
    // Acquired once for this LiveData and held until finalize below, because every rerun uses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs call() when the LiveData becomes active and after each recorded write to
    // StickerPack. The false argument means no surrounding transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"StickerPack"}, false, new Callable<List<StickerPack>>() {
      @Override
      public List<StickerPack> call() throws Exception {
        // The cursor is closed at the end of every run, but the statement stays bound for the next
        // one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by name on every rerun, the same way getAllPacks does it.
          final int _cursorIndexOfIsPreloadedSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreloadedSticker");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
          final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
          final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
          final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
          final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
          final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
          final int _cursorIndexOfWhitelisted = CursorUtil.getColumnIndexOrThrow(_cursor, "whitelisted");
          final int _cursorIndexOfAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "animated");
          // Presized to the row count; an empty table delivers an empty list to observers.
          final List<StickerPack> _result = new ArrayList<StickerPack>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StickerPack _item;
            final String _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfIdentifier)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPublisher;
            if (_cursor.isNull(_cursorIndexOfPublisher)) {
              _tmpPublisher = null;
            } else {
              _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
            }
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpTrayImageFile;
            if (_cursor.isNull(_cursorIndexOfTrayImageFile)) {
              _tmpTrayImageFile = null;
            } else {
              _tmpTrayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
            }
            final String _tmpPublisherEmail;
            if (_cursor.isNull(_cursorIndexOfPublisherEmail)) {
              _tmpPublisherEmail = null;
            } else {
              _tmpPublisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
            }
            final String _tmpPublisherWebsite;
            if (_cursor.isNull(_cursorIndexOfPublisherWebsite)) {
              _tmpPublisherWebsite = null;
            } else {
              _tmpPublisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
            }
            final String _tmpPrivacyPolicyWebsite;
            if (_cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite)) {
              _tmpPrivacyPolicyWebsite = null;
            } else {
              _tmpPrivacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
            }
            final String _tmpLicenseAgreementWebsite;
            if (_cursor.isNull(_cursorIndexOfLicenseAgreementWebsite)) {
              _tmpLicenseAgreementWebsite = null;
            } else {
              _tmpLicenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
            }
            final String _tmpIosAppStoreLink;
            if (_cursor.isNull(_cursorIndexOfIosAppStoreLink)) {
              _tmpIosAppStoreLink = null;
            } else {
              _tmpIosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
            }
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final String _tmpAndroidPlayStoreLink;
            if (_cursor.isNull(_cursorIndexOfAndroidPlayStoreLink)) {
              _tmpAndroidPlayStoreLink = null;
            } else {
              _tmpAndroidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
            }
            final boolean _tmpWhitelisted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWhitelisted);
            _tmpWhitelisted = _tmp != 0;
            final int _tmpAnimated;
            _tmpAnimated = _cursor.getInt(_cursorIndexOfAnimated);
            // Built from fourteen values; isPreloadedSticker is not among them and is set right
            // after.
            _item = new StickerPack(_tmpIdentifier,_tmpName,_tmpPublisher,_tmpLastModified,_tmpTrayImageFile,_tmpPublisherEmail,_tmpPublisherWebsite,_tmpPrivacyPolicyWebsite,_tmpLicenseAgreementWebsite,_tmpIosAppStoreLink,_tmpTotalSize,_tmpAndroidPlayStoreLink,_tmpWhitelisted,_tmpAnimated);
            final boolean _tmpIsPreloadedSticker;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPreloadedSticker);
            _tmpIsPreloadedSticker = _tmp_1 != 0;
            // Applies the flag that the constructor did not take.
            _item.setPreloadedSticker(_tmpIsPreloadedSticker);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query only when the callable is finalized, since call() never
        // releases it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<StickerPack>> getVisiblePacksLive() {
    // Keeps only rows whose isPreloadedSticker was stored as 0, i.e. packs inserted with that flag
    // false, still newest first.
    final String _sql = "SELECT * FROM StickerPack where isPreloadedSticker=0 order by lastModified DESC";
    // Held for this LiveData's whole life and released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Also tracks the StickerPack table, so any write to it reruns this filtered query, including
    // writes to rows the filter drops.
    return __db.getInvalidationTracker().createLiveData(new String[]{"StickerPack"}, false, new Callable<List<StickerPack>>() {
      @Override
      public List<StickerPack> call() throws Exception {
        // The cursor is closed after each run; the statement is kept for reruns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same lookup by name, so each row maps the same way as in the other reads.
          final int _cursorIndexOfIsPreloadedSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreloadedSticker");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
          final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
          final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
          final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
          final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
          final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
          final int _cursorIndexOfWhitelisted = CursorUtil.getColumnIndexOrThrow(_cursor, "whitelisted");
          final int _cursorIndexOfAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "animated");
          // Presized to the count of matching rows; empty when every pack is preloaded.
          final List<StickerPack> _result = new ArrayList<StickerPack>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StickerPack _item;
            final String _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfIdentifier)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPublisher;
            if (_cursor.isNull(_cursorIndexOfPublisher)) {
              _tmpPublisher = null;
            } else {
              _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
            }
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpTrayImageFile;
            if (_cursor.isNull(_cursorIndexOfTrayImageFile)) {
              _tmpTrayImageFile = null;
            } else {
              _tmpTrayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
            }
            final String _tmpPublisherEmail;
            if (_cursor.isNull(_cursorIndexOfPublisherEmail)) {
              _tmpPublisherEmail = null;
            } else {
              _tmpPublisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
            }
            final String _tmpPublisherWebsite;
            if (_cursor.isNull(_cursorIndexOfPublisherWebsite)) {
              _tmpPublisherWebsite = null;
            } else {
              _tmpPublisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
            }
            final String _tmpPrivacyPolicyWebsite;
            if (_cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite)) {
              _tmpPrivacyPolicyWebsite = null;
            } else {
              _tmpPrivacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
            }
            final String _tmpLicenseAgreementWebsite;
            if (_cursor.isNull(_cursorIndexOfLicenseAgreementWebsite)) {
              _tmpLicenseAgreementWebsite = null;
            } else {
              _tmpLicenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
            }
            final String _tmpIosAppStoreLink;
            if (_cursor.isNull(_cursorIndexOfIosAppStoreLink)) {
              _tmpIosAppStoreLink = null;
            } else {
              _tmpIosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
            }
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final String _tmpAndroidPlayStoreLink;
            if (_cursor.isNull(_cursorIndexOfAndroidPlayStoreLink)) {
              _tmpAndroidPlayStoreLink = null;
            } else {
              _tmpAndroidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
            }
            final boolean _tmpWhitelisted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWhitelisted);
            _tmpWhitelisted = _tmp != 0;
            final int _tmpAnimated;
            _tmpAnimated = _cursor.getInt(_cursorIndexOfAnimated);
            // Same fourteen-value constructor call as the other reads.
            _item = new StickerPack(_tmpIdentifier,_tmpName,_tmpPublisher,_tmpLastModified,_tmpTrayImageFile,_tmpPublisherEmail,_tmpPublisherWebsite,_tmpPrivacyPolicyWebsite,_tmpLicenseAgreementWebsite,_tmpIosAppStoreLink,_tmpTotalSize,_tmpAndroidPlayStoreLink,_tmpWhitelisted,_tmpAnimated);
            final boolean _tmpIsPreloadedSticker;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPreloadedSticker);
            _tmpIsPreloadedSticker = _tmp_1 != 0;
            // Every row here had the flag stored as 0, so this always sets false.
            _item.setPreloadedSticker(_tmpIsPreloadedSticker);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the query held since getVisiblePacksLive built this LiveData.
        _statement.release();
      }
    });
  }

  @Override
  public void deletePack(String packName) {
    // Room throws here on the main thread unless main-thread queries are allowed.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePack.acquire();
    int _argIndex = 1;
    // A null argument binds SQL NULL, and identifier=NULL is never true, so nothing is deleted.
    if (packName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packName);
    }
    // The statement is bound before the transaction opens, and the delete commits only after it is
    // marked successful.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } catch (Throwable e) {
      __db.endTransaction();
      __preparedStmtOfDeletePack.release(_stmt);
      throw e;
    }
    // Ending the marked transaction commits the delete; zero matching rows still counts as
    // success.
    __db.endTransaction();
    __preparedStmtOfDeletePack.release(_stmt);
  }
}
