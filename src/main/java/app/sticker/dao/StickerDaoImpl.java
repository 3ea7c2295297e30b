/*
 * Implements the sticker operations with Room against the Sticker table, turning each row into a
 * Sticker built from five column values and binding those same values back on insert. Writes use
 * an insertion adapter or one of two shared delete statements, and each write runs inside a
 * transaction that commits only when the statement succeeds. Reads take a pooled query, bind the
 * pack key, and copy cursor rows into new Sticker objects. The LiveData read keeps its query and
 * reruns it whenever the Sticker table changes, while the blocking reads check they are off the
 * main thread and release their cursor and query before returning.
 */
package app.sticker.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.minovan.sticky.room.model.Sticker;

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

public final class StickerDaoImpl implements StickerDao {
  /**
   * Database that every query and statement here runs on; the write methods open and close its
   * transactions around their statements.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT for insertSticker; Room compiles it once and reuses it on every insert.
   */
  public final EntityInsertionAdapter<Sticker> __insertionAdapterOfSticker;

  /**
   * Shared delete statement for a single sticker; each use must acquire it and then release it, on
   * success and on failure, so the next call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteSticker;

  /**
   * Shared delete statement for every sticker of one pack, with the same acquire and release rule
   * as the single delete.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteStickersByPack;

  public StickerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSticker = new EntityInsertionAdapter<Sticker>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing row's key or unique constraint
        // overwrite that row instead of failing. The column order here fixes bind indexes 1 to 5
        // below.
        return "INSERT OR REPLACE INTO `Sticker` (`packidentifier`,`imageFileName`,`lastModified`,`size`,`animated`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sticker value) {
        // The two string fields go through bindNull when null and bindString otherwise; the three
        // numeric fields further down are bound directly, with the int animated value widened to
        // long.
        if (value.getPackidentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackidentifier());
        }
        if (value.getImageFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageFileName());
        }
        stmt.bindLong(3, value.getLastModified());
        stmt.bindLong(4, value.getSize());
        stmt.bindLong(5, value.getAnimated());
      }
    };
    // Created but never kept.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteSticker = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final StringBuilder _sql = new StringBuilder();
        // Placeholder 1 takes the pack and placeholder 2 the image file name, the order in which
        // deleteSticker binds them.
        _sql.append("DELETE  FROM Sticker where packidentifier=? AND imageFileName=?");
        return _sql.toString();
      }
    };
    this.__preparedStmtOfDeleteStickersByPack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final StringBuilder _sql = new StringBuilder();
        // Single placeholder for the pack; every row whose packidentifier equals it is removed.
        _sql.append("DELETE  FROM Sticker where packidentifier=?");
        return _sql.toString();
      }
    };
  }

  @Override
  public void insertSticker(Sticker sticker) {
    // Room throws here when called on the main thread, unless the database was built to allow
    // main-thread queries.
    __db.assertNotMainThread();
    // If insert throws, setTransactionSuccessful is skipped, and the endTransaction in finally
    // rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSticker.insert(sticker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Sticker>> getStickersByPackLive(String stickerPackIdentifier) {
    final String _sql = "SELECT * FROM Sticker where packidentifier=?";
    // Pooled query with one argument slot. It stays bound for the LiveData's whole life and is
    // only released in finalize below, because the query reruns after each change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, stickerPackIdentifier);
    // Room runs call() when the LiveData becomes active and again after every write it records on
    // the Sticker table. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Sticker"}, false, new Callable<List<Sticker>>() {
      @Override
      public List<Sticker> call() throws Exception {
        // The cursor is closed after each run, but the statement is not, since the next rerun
        // needs it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the column order of SELECT *
          // does not matter. A missing column throws instead of reading the wrong one.
          final int _cursorIndexOfPackidentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "packidentifier");
          final int _cursorIndexOfImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFileName");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "animated");
          // Presized to the row count; a pack with no stickers yields an empty list, not null.
          final List<Sticker> _result = new ArrayList<Sticker>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Sticker _item;
            final String _tmpPackidentifier;
            // Only the string columns are checked with isNull, so a NULL text value maps to a null
            // field.
            if (_cursor.isNull(_cursorIndexOfPackidentifier)) {
              _tmpPackidentifier = null;
            } else {
              _tmpPackidentifier = _cursor.getString(_cursorIndexOfPackidentifier);
            }
            final String _tmpImageFileName;
            if (_cursor.isNull(_cursorIndexOfImageFileName)) {
              _tmpImageFileName = null;
            } else {
              _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
            }
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpAnimated;
            _tmpAnimated = _cursor.getInt(_cursorIndexOfAnimated);
            // Values are passed in the same order the insert adapter binds them: pack, file name,
            // lastModified, size, animated.
            _item = new Sticker(_tmpPackidentifier,_tmpImageFileName,_tmpLastModified,_tmpSize,_tmpAnimated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query once the callable is finalized, since call() itself never
        // releases it.
        _statement.release();
      }
    });
  }

  @Override
  public List<Sticker> getStickersByPack(String stickerPackIdentifier) {
    final String _sql = "SELECT * FROM Sticker where packidentifier=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, stickerPackIdentifier);
    // The thread check runs after binding but before any database access.
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackidentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "packidentifier");
      final int _cursorIndexOfImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFileName");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "animated");
      final List<Sticker> _result = new ArrayList<Sticker>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Sticker _item;
        final String _tmpPackidentifier;
        if (_cursor.isNull(_cursorIndexOfPackidentifier)) {
          _tmpPackidentifier = null;
        } else {
          _tmpPackidentifier = _cursor.getString(_cursorIndexOfPackidentifier);
        }
        final String _tmpImageFileName;
        if (_cursor.isNull(_cursorIndexOfImageFileName)) {
          _tmpImageFileName = null;
        } else {
          _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
        }
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final int _tmpAnimated;
        _tmpAnimated = _cursor.getInt(_cursorIndexOfAnimated);
        _item = new Sticker(_tmpPackidentifier,_tmpImageFileName,_tmpLastModified,_tmpSize,_tmpAnimated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and pooled query are both released even if reading a row throws.
      _statement.release();
    }
  }

  @Override
  public Sticker getSticker(String stickerPackIdentifier, String imageFileName) {
    final String _sql = "SELECT * FROM Sticker where packidentifier=? AND imageFileName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and packidentifier=NULL is never true, so a null pack or
    // file name matches no row and the method returns null.
    if (stickerPackIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stickerPackIdentifier);
    }
    _argIndex = 2;
    if (imageFileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageFileName);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackidentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "packidentifier");
      final int _cursorIndexOfImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFileName");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "animated");
      final Sticker _result;
      // Only the first row is read. If no row matches, the result is null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final String _tmpPackidentifier;
        if (_cursor.isNull(_cursorIndexOfPackidentifier)) {
          _tmpPackidentifier = null;
        } else {
          _tmpPackidentifier = _cursor.getString(_cursorIndexOfPackidentifier);
        }
        final String _tmpImageFileName;
        if (_cursor.isNull(_cursorIndexOfImageFileName)) {
          _tmpImageFileName = null;
        } else {
          _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
        }
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final int _tmpAnimated;
        _tmpAnimated = _cursor.getInt(_cursorIndexOfAnimated);
        _result = new Sticker(_tmpPackidentifier,_tmpImageFileName,_tmpLastModified,_tmpSize,_tmpAnimated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteSticker(String stickerPackIdentifier, String imageFileName) {
    __db.assertNotMainThread();
    // Takes the shared statement; every path below gives it back through release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSticker.acquire();
    int _argIndex = 1;
    if (stickerPackIdentifier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stickerPackIdentifier);
    }
    _argIndex = 2;
    if (imageFileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageFileName);
    }
    // Binding happens before the transaction opens. The delete runs inside it, so it commits only
    // after setTransactionSuccessful.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } catch (Throwable e) {
      __db.endTransaction();
      __preparedStmtOfDeleteSticker.release(_stmt);
      throw e;
    }
    // Success path: ending the marked transaction commits the delete, and only then is the
    // statement returned.
    __db.endTransaction();
    __preparedStmtOfDeleteSticker.release(_stmt);
  }

  @Override
  public void deleteStickersByPack(String stickerPackIdentifier) {
    __db.assertNotMainThread();
    // Removes every sticker of the pack; zero matching rows is not an error. A null pack binds
    // NULL and so deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStickersByPack.acquire();
    int _argIndex = 1;
    if (stickerPackIdentifier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stickerPackIdentifier);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } catch (Throwable e) {
      __db.endTransaction();
      __preparedStmtOfDeleteStickersByPack.release(_stmt);
      throw e;
    }
    __db.endTransaction();
    __preparedStmtOfDeleteStickersByPack.release(_stmt);
  }
}
