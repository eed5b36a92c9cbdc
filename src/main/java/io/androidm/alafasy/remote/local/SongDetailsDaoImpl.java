/*
 * Reads and writes SongDetails rows in a Room database: inserting a full row, looking one up by
 * its id or by its downloadedID, listing all rows by downloaded_at descending, counting them,
 * updating the download fields or the isFavourite flag, and deleting rows. Writes go through
 * statements compiled once in the constructor: an EntityInsertionAdapter for insert and
 * SharedSQLiteStatement objects for the updates and deletes. Each write acquires its statement,
 * runs it between beginTransaction and endTransaction, and releases it in finally. Reads build a
 * pooled RoomSQLiteQuery, copy the columns of each cursor row onto a new SongDetails by column
 * name, then close the cursor and release the query. getSongCount, getCount, getAllSongs and
 * updateDownload only forward to other methods, and countById deletes the rows whose id matches
 * and returns how many were removed.
 */
package io.androidm.alafasy.remote.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SongDetailsDao against one RoomDatabase. The only per-instance state is that database
 * and the five prepared-statement holders built in the constructor, so one instance can serve
 * every call made on that database.
 */
public final class SongDetailsDaoImpl implements SongDetailsDao {
  /**
   * Database that every method queries or opens a transaction on; it is handed in by the caller
   * and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Binds a whole SongDetails into the 33-placeholder INSERT; used only by insert.
   */
  private final EntityInsertionAdapter<SongDetails> __insertionAdapterOfSongDetails;

  /**
   * Holder for the UPDATE that writes localPath and downloaded_status for the row matched by
   * downloadedID.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadStatus;

  /**
   * Holder for the UPDATE that writes isFavourite for the row matched by the text id column.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavourite;

  /**
   * Holder for the DELETE by id; the method that uses it is countById, which returns the number of
   * deleted rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Holder for the unconditional DELETE that empties the SongDetails table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only defines the SQL and binding rules here; no statement runs until one of the DAO methods
   * acquires it.
   */
  public SongDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in createQuery and the indexes in bind must stay in the same order. Index 1
    // is pId, index 33 is isPdfLinked, and adding or moving a column means shifting both together.
    this.__insertionAdapterOfSongDetails = new EntityInsertionAdapter<SongDetails>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict, such as a duplicate key, fail the statement
        // instead of replacing the existing row. nullif(?, 0) stores NULL in place of a pId of 0,
        // while any other pId is stored as given.
        return "INSERT OR ABORT INTO `SongDetails`(`pId`,`downloaded_at`,`downloaded_status`,`downloadedID`,`localPath`,`id`,`categoryFkId`,`chapterFkId`,`albumFkId`,`name`,`description`,`sortOrder`,`special`,`hijriYear`,`miladyYear`,`makiyaMadaniyah`,`recording`,`readingType`,`categoryName`,`chapterName`,`albumName`,`mediaFile`,`mediaTypeId`,`thumb`,`media`,`isAddToPlaylist`,`isFavourite`,`isDownloaded`,`isSubscriptionRequired`,`isExternalUrl`,`isAudioLinked`,`isVideoLinked`,`isPdfLinked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies the fields of one SongDetails into the compiled statement by position. The adapter
      // calls it once for each insert, after clearing any earlier bindings.
      @Override
      public void bind(SupportSQLiteStatement stmt, SongDetails value) {
        // pId is a primitive and is bound directly. A value of 0 reaches the SQL as 0 and is then
        // turned into NULL by the nullif in the query.
        stmt.bindLong(1, value.getPId());
        stmt.bindLong(2, value.getDownloaded_at());
        // Each nullable String field uses this same check, so a null getter result becomes SQL
        // NULL in its column rather than a null being handed to bindString.
        if (value.getDownloaded_status() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDownloaded_status());
        }
        // downloadedID is a primitive long and so is never NULL here. It is the key that
        // getSongByDownloadId and updateDownloadStatus later match on.
        stmt.bindLong(4, value.getDownloadedID());
        if (value.getLocalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalPath());
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
        if (value.getCategoryFkId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategoryFkId());
        }
        if (value.getChapterFkId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChapterFkId());
        }
        if (value.getAlbumFkId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAlbumFkId());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getSortOrder() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSortOrder());
        }
        if (value.getSpecial() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSpecial());
        }
        if (value.getHijriYear() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHijriYear());
        }
        if (value.getMiladyYear() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMiladyYear());
        }
        if (value.getMakiyaMadaniyah() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMakiyaMadaniyah());
        }
        if (value.getRecording() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRecording());
        }
        if (value.getReadingType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReadingType());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCategoryName());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getChapterName());
        }
        if (value.getAlbumName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAlbumName());
        }
        if (value.getMediaFile() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMediaFile());
        }
        // mediaTypeId is bound as a plain number with no null case, which tells us the getter
        // returns a primitive.
        stmt.bindLong(23, value.getMediaTypeId());
        if (value.getThumb() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getThumb());
        }
        if (value.getMedia() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMedia());
        }
        // The eight boolean flags are stored as 1 or 0. The readers turn any non-zero value back
        // into true, so a row written with 1 reads back as true.
        final int _tmp = value.isAddToPlaylist() ? 1 : 0;
        stmt.bindLong(26, _tmp);
        final int _tmp_1 = value.isFavourite() ? 1 : 0;
        stmt.bindLong(27, _tmp_1);
        final int _tmp_2 = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(28, _tmp_2);
        final int _tmp_3 = value.isSubscriptionRequired() ? 1 : 0;
        stmt.bindLong(29, _tmp_3);
        final int _tmp_4 = value.isExternalUrl() ? 1 : 0;
        stmt.bindLong(30, _tmp_4);
        final int _tmp_5 = value.isAudioLinked() ? 1 : 0;
        stmt.bindLong(31, _tmp_5);
        final int _tmp_6 = value.isVideoLinked() ? 1 : 0;
        stmt.bindLong(32, _tmp_6);
        final int _tmp_7 = value.isPdfLinked() ? 1 : 0;
        stmt.bindLong(33, _tmp_7);
      }
    };
    // Placeholder order is localPath (1), downloaded_status (2) and downloadedID (3);
    // updateDownloadStatus binds its arguments in that order.
    this.__preparedStmtOfUpdateDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row is selected by downloadedID, not by the text id, so a row whose downloadedID was
        // never set is matched only by the value that was stored there.
        final String _query = "UPDATE SongDetails SET localPath=? , downloaded_status =? where downloadedID=?";
        return _query;
      }
    };
    // Placeholder 1 is the 1/0 flag and placeholder 2 is the text id; updateFavourite follows that
    // order.
    this.__preparedStmtOfUpdateFavourite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SongDetails SET isFavourite=? where id=?";
        return _query;
      }
    };
    // Removes every row whose id equals the bound value; countById is the method that runs it.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SongDetails WHERE id = ?";
        return _query;
      }
    };
    // Takes no arguments and matches all rows. Only deleteAll runs it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SongDetails";
        return _query;
      }
    };
  }

  /**
   * Inserts one row and returns the value from insertAndReturnId, which is the SQLite rowid of the
   * new row.
   */
  @Override
  public long insert(SongDetails songDetails) {
    // The transaction is opened before the insert so that a failed insert is rolled back when
    // endTransaction runs without a success mark.
    __db.beginTransaction();
    try {
      // If INSERT OR ABORT hits a conflict, the exception leaves here, setTransactionSuccessful is
      // skipped, and the finally block still closes the transaction.
      long _result = __insertionAdapterOfSongDetails.insertAndReturnId(songDetails);
      // Marks the work as committed. Without this call endTransaction would roll back even a
      // successful insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the normal and the exception path, so a begun transaction is never left open
      // on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row whose id equals the argument, or null when no row matches. Without an
   * ORDER BY, the query does not fix which row comes back when several share the id.
   */
  @Override
  public SongDetails getSongById(String id) {
    // LIMIT 1 keeps the cursor to at most one row, which matches the single moveToFirst below.
    final String _sql = "SELECT * FROM SongDetails where id=? LIMIT 1";
    // Acquired with one argument slot from a shared pool. The release in finally returns it, so
    // acquire and release must stay paired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1; 
    // A null id is bound as SQL NULL. Because id = NULL is never true in SQL, the query then finds
    // nothing and the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The query runs before the try, so if it throws there is no cursor to close, although the
    // acquired statement is not released on that path.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if the table lacks a column, so a schema change shows up
      // here at once rather than as a silently skipped field.
      final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("pId");
      final int _cursorIndexOfDownloadedAt = _cursor.getColumnIndexOrThrow("downloaded_at");
      final int _cursorIndexOfDownloadedStatus = _cursor.getColumnIndexOrThrow("downloaded_status");
      final int _cursorIndexOfDownloadedID = _cursor.getColumnIndexOrThrow("downloadedID");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryFkId = _cursor.getColumnIndexOrThrow("categoryFkId");
      final int _cursorIndexOfChapterFkId = _cursor.getColumnIndexOrThrow("chapterFkId");
      final int _cursorIndexOfAlbumFkId = _cursor.getColumnIndexOrThrow("albumFkId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfSortOrder = _cursor.getColumnIndexOrThrow("sortOrder");
      final int _cursorIndexOfSpecial = _cursor.getColumnIndexOrThrow("special");
      final int _cursorIndexOfHijriYear = _cursor.getColumnIndexOrThrow("hijriYear");
      final int _cursorIndexOfMiladyYear = _cursor.getColumnIndexOrThrow("miladyYear");
      final int _cursorIndexOfMakiyaMadaniyah = _cursor.getColumnIndexOrThrow("makiyaMadaniyah");
      final int _cursorIndexOfRecording = _cursor.getColumnIndexOrThrow("recording");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("readingType");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfMediaFile = _cursor.getColumnIndexOrThrow("mediaFile");
      final int _cursorIndexOfMediaTypeId = _cursor.getColumnIndexOrThrow("mediaTypeId");
      final int _cursorIndexOfThumb = _cursor.getColumnIndexOrThrow("thumb");
      final int _cursorIndexOfMedia = _cursor.getColumnIndexOrThrow("media");
      final int _cursorIndexOfIsAddToPlaylist = _cursor.getColumnIndexOrThrow("isAddToPlaylist");
      final int _cursorIndexOfIsFavourite = _cursor.getColumnIndexOrThrow("isFavourite");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfIsSubscriptionRequired = _cursor.getColumnIndexOrThrow("isSubscriptionRequired");
      final int _cursorIndexOfIsExternalUrl = _cursor.getColumnIndexOrThrow("isExternalUrl");
      final int _cursorIndexOfIsAudioLinked = _cursor.getColumnIndexOrThrow("isAudioLinked");
      final int _cursorIndexOfIsVideoLinked = _cursor.getColumnIndexOrThrow("isVideoLinked");
      final int _cursorIndexOfIsPdfLinked = _cursor.getColumnIndexOrThrow("isPdfLinked");
      final SongDetails _result;
      // moveToFirst returns false on an empty result. That case leads to the null return below,
      // not to an empty SongDetails.
      if(_cursor.moveToFirst()) {
        _result = new SongDetails();
        // pId and downloaded_at are read with getInt. String columns that hold NULL come back from
        // getString as null and are stored on the object as null.
        _result.setPId(_cursor.getInt(_cursorIndexOfPId));
        _result.setDownloaded_at(_cursor.getInt(_cursorIndexOfDownloadedAt));
        final String _tmpDownloaded_status;
        _tmpDownloaded_status = _cursor.getString(_cursorIndexOfDownloadedStatus);
        _result.setDownloaded_status(_tmpDownloaded_status);
        _result.setDownloadedID(_cursor.getLong(_cursorIndexOfDownloadedID));
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _result.setLocalPath(_tmpLocalPath);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCategoryFkId;
        _tmpCategoryFkId = _cursor.getString(_cursorIndexOfCategoryFkId);
        _result.setCategoryFkId(_tmpCategoryFkId);
        final String _tmpChapterFkId;
        _tmpChapterFkId = _cursor.getString(_cursorIndexOfChapterFkId);
        _result.setChapterFkId(_tmpChapterFkId);
        final String _tmpAlbumFkId;
        _tmpAlbumFkId = _cursor.getString(_cursorIndexOfAlbumFkId);
        _result.setAlbumFkId(_tmpAlbumFkId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpSortOrder;
        _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        _result.setSortOrder(_tmpSortOrder);
        final String _tmpSpecial;
        _tmpSpecial = _cursor.getString(_cursorIndexOfSpecial);
        _result.setSpecial(_tmpSpecial);
        final String _tmpHijriYear;
        _tmpHijriYear = _cursor.getString(_cursorIndexOfHijriYear);
        _result.setHijriYear(_tmpHijriYear);
        final String _tmpMiladyYear;
        _tmpMiladyYear = _cursor.getString(_cursorIndexOfMiladyYear);
        _result.setMiladyYear(_tmpMiladyYear);
        final String _tmpMakiyaMadaniyah;
        _tmpMakiyaMadaniyah = _cursor.getString(_cursorIndexOfMakiyaMadaniyah);
        _result.setMakiyaMadaniyah(_tmpMakiyaMadaniyah);
        final String _tmpRecording;
        _tmpRecording = _cursor.getString(_cursorIndexOfRecording);
        _result.setRecording(_tmpRecording);
        final String _tmpReadingType;
        _tmpReadingType = _cursor.getString(_cursorIndexOfReadingType);
        _result.setReadingType(_tmpReadingType);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _result.setCategoryName(_tmpCategoryName);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _result.setChapterName(_tmpChapterName);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _result.setAlbumName(_tmpAlbumName);
        final String _tmpMediaFile;
        _tmpMediaFile = _cursor.getString(_cursorIndexOfMediaFile);
        _result.setMediaFile(_tmpMediaFile);
        _result.setMediaTypeId(_cursor.getInt(_cursorIndexOfMediaTypeId));
        final String _tmpThumb;
        _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        _result.setThumb(_tmpThumb);
        final String _tmpMedia;
        _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
        _result.setMedia(_tmpMedia);
        final boolean _tmpIsAddToPlaylist;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAddToPlaylist);
        // A stored 0 gives false. Any other integer, not only 1, gives true, so a row holding 2 in
        // this column still reads as true.
        _tmpIsAddToPlaylist = _tmp != 0;
        _result.setAddToPlaylist(_tmpIsAddToPlaylist);
        final boolean _tmpIsFavourite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_1 != 0;
        _result.setFavourite(_tmpIsFavourite);
        final boolean _tmpIsDownloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp_2 != 0;
        _result.setDownloaded(_tmpIsDownloaded);
        final boolean _tmpIsSubscriptionRequired;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSubscriptionRequired);
        _tmpIsSubscriptionRequired = _tmp_3 != 0;
        _result.setSubscriptionRequired(_tmpIsSubscriptionRequired);
        final boolean _tmpIsExternalUrl;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsExternalUrl);
        _tmpIsExternalUrl = _tmp_4 != 0;
        _result.setExternalUrl(_tmpIsExternalUrl);
        final boolean _tmpIsAudioLinked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAudioLinked);
        _tmpIsAudioLinked = _tmp_5 != 0;
        _result.setAudioLinked(_tmpIsAudioLinked);
        final boolean _tmpIsVideoLinked;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsVideoLinked);
        _tmpIsVideoLinked = _tmp_6 != 0;
        _result.setVideoLinked(_tmpIsVideoLinked);
        final boolean _tmpIsPdfLinked;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsPdfLinked);
        _tmpIsPdfLinked = _tmp_7 != 0;
        _result.setPdfLinked(_tmpIsPdfLinked);
      } else {
        // No matching row results in null, so callers must check for it before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query happens whether the mapping
      // succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The first argument is matched against downloadedID, not against the text id. For example,
   * updateDownloadStatus(7, path, status) writes path and status into any row whose downloadedID
   * is 7 and leaves the other columns, such as isDownloaded, unchanged.
   */
  @Override
  public void updateDownloadStatus(long id, String localPath, String status) {
    // The shared statement is acquired before the transaction begins and released only after it
    // ends, so it cannot be returned to the holder while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadStatus.acquire();
    __db.beginTransaction();
    try {
      // Placeholder 1 is localPath. A null localPath is stored as NULL, which clears any path
      // already saved in the row.
      int _argIndex = 1;
      if (localPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, localPath);
      }
      // Placeholder 2 is downloaded_status, with the same null handling as localPath.
      _argIndex = 2;
      if (status == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, status);
      }
      // Placeholder 3 is the WHERE key. A downloadedID that no row holds makes the update touch
      // zero rows, without raising an error.
      _argIndex = 3;
      _stmt.bindLong(_argIndex, id);
      // The count of changed rows is discarded, so a caller cannot tell from this method whether
      // any row was updated.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released. That order matches the
      // acquire-then-begin order at the top of the method.
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadStatus.release(_stmt);
    }
  }

  /**
   * Sets isFavourite to 1 or 0 for the rows whose id equals sid. The affected-row count is not
   * returned.
   */
  @Override
  public void updateFavourite(String sid, boolean favourite) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavourite.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Converts the boolean the same way the insert adapter does, so readers see the value as
      // true or false again.
      final int _tmp = favourite ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // A null sid binds NULL, and because id = NULL matches no row, nothing is updated in that
      // case.
      if (sid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, sid);
      }
      // The update runs inside the transaction opened above and is kept only if
      // setTransactionSuccessful is reached next.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFavourite.release(_stmt);
    }
  }

  /**
   * Runs the DELETE by id and returns how many rows it removed. A null id or an id that no row
   * holds deletes nothing and returns 0.
   */
  @Override
  public int countById(String id) {
    // Uses the delete-by-id statement holder; the query it runs is a DELETE, not a count.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // executeUpdateDelete reports the number of rows the DELETE affected; that number is the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even when the delete throws, so the transaction is rolled back and the shared
      // statement is handed back either way.
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Removes every SongDetails row in one statement inside a transaction. On an empty table it
   * changes nothing and does not throw.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Same lookup and mapping as getSongById, but matched by the numeric downloadedID. Returns null
   * when no row holds that downloadedID.
   */
  @Override
  public SongDetails getSongByDownloadId(long id) {
    // LIMIT 1 means that if several rows share a downloadedID, only one is returned, and the query
    // does not fix which one.
    final String _sql = "SELECT * FROM SongDetails where downloadedID=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key is a primitive long, so there is no null branch here, unlike the text lookups.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is resolved by name before the first row is read, so a missing column
      // fails with an exception before any row is mapped.
      final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("pId");
      final int _cursorIndexOfDownloadedAt = _cursor.getColumnIndexOrThrow("downloaded_at");
      final int _cursorIndexOfDownloadedStatus = _cursor.getColumnIndexOrThrow("downloaded_status");
      final int _cursorIndexOfDownloadedID = _cursor.getColumnIndexOrThrow("downloadedID");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryFkId = _cursor.getColumnIndexOrThrow("categoryFkId");
      final int _cursorIndexOfChapterFkId = _cursor.getColumnIndexOrThrow("chapterFkId");
      final int _cursorIndexOfAlbumFkId = _cursor.getColumnIndexOrThrow("albumFkId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfSortOrder = _cursor.getColumnIndexOrThrow("sortOrder");
      final int _cursorIndexOfSpecial = _cursor.getColumnIndexOrThrow("special");
      final int _cursorIndexOfHijriYear = _cursor.getColumnIndexOrThrow("hijriYear");
      final int _cursorIndexOfMiladyYear = _cursor.getColumnIndexOrThrow("miladyYear");
      final int _cursorIndexOfMakiyaMadaniyah = _cursor.getColumnIndexOrThrow("makiyaMadaniyah");
      final int _cursorIndexOfRecording = _cursor.getColumnIndexOrThrow("recording");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("readingType");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfMediaFile = _cursor.getColumnIndexOrThrow("mediaFile");
      final int _cursorIndexOfMediaTypeId = _cursor.getColumnIndexOrThrow("mediaTypeId");
      final int _cursorIndexOfThumb = _cursor.getColumnIndexOrThrow("thumb");
      final int _cursorIndexOfMedia = _cursor.getColumnIndexOrThrow("media");
      final int _cursorIndexOfIsAddToPlaylist = _cursor.getColumnIndexOrThrow("isAddToPlaylist");
      final int _cursorIndexOfIsFavourite = _cursor.getColumnIndexOrThrow("isFavourite");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfIsSubscriptionRequired = _cursor.getColumnIndexOrThrow("isSubscriptionRequired");
      final int _cursorIndexOfIsExternalUrl = _cursor.getColumnIndexOrThrow("isExternalUrl");
      final int _cursorIndexOfIsAudioLinked = _cursor.getColumnIndexOrThrow("isAudioLinked");
      final int _cursorIndexOfIsVideoLinked = _cursor.getColumnIndexOrThrow("isVideoLinked");
      final int _cursorIndexOfIsPdfLinked = _cursor.getColumnIndexOrThrow("isPdfLinked");
      final SongDetails _result;
      // An empty cursor skips the mapping entirely and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new SongDetails();
        _result.setPId(_cursor.getInt(_cursorIndexOfPId));
        _result.setDownloaded_at(_cursor.getInt(_cursorIndexOfDownloadedAt));
        final String _tmpDownloaded_status;
        _tmpDownloaded_status = _cursor.getString(_cursorIndexOfDownloadedStatus);
        _result.setDownloaded_status(_tmpDownloaded_status);
        _result.setDownloadedID(_cursor.getLong(_cursorIndexOfDownloadedID));
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _result.setLocalPath(_tmpLocalPath);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCategoryFkId;
        _tmpCategoryFkId = _cursor.getString(_cursorIndexOfCategoryFkId);
        _result.setCategoryFkId(_tmpCategoryFkId);
        final String _tmpChapterFkId;
        _tmpChapterFkId = _cursor.getString(_cursorIndexOfChapterFkId);
        _result.setChapterFkId(_tmpChapterFkId);
        final String _tmpAlbumFkId;
        _tmpAlbumFkId = _cursor.getString(_cursorIndexOfAlbumFkId);
        _result.setAlbumFkId(_tmpAlbumFkId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpSortOrder;
        _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        _result.setSortOrder(_tmpSortOrder);
        final String _tmpSpecial;
        _tmpSpecial = _cursor.getString(_cursorIndexOfSpecial);
        _result.setSpecial(_tmpSpecial);
        final String _tmpHijriYear;
        _tmpHijriYear = _cursor.getString(_cursorIndexOfHijriYear);
        _result.setHijriYear(_tmpHijriYear);
        final String _tmpMiladyYear;
        _tmpMiladyYear = _cursor.getString(_cursorIndexOfMiladyYear);
        _result.setMiladyYear(_tmpMiladyYear);
        final String _tmpMakiyaMadaniyah;
        _tmpMakiyaMadaniyah = _cursor.getString(_cursorIndexOfMakiyaMadaniyah);
        _result.setMakiyaMadaniyah(_tmpMakiyaMadaniyah);
        final String _tmpRecording;
        _tmpRecording = _cursor.getString(_cursorIndexOfRecording);
        _result.setRecording(_tmpRecording);
        final String _tmpReadingType;
        _tmpReadingType = _cursor.getString(_cursorIndexOfReadingType);
        _result.setReadingType(_tmpReadingType);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _result.setCategoryName(_tmpCategoryName);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _result.setChapterName(_tmpChapterName);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _result.setAlbumName(_tmpAlbumName);
        final String _tmpMediaFile;
        _tmpMediaFile = _cursor.getString(_cursorIndexOfMediaFile);
        _result.setMediaFile(_tmpMediaFile);
        _result.setMediaTypeId(_cursor.getInt(_cursorIndexOfMediaTypeId));
        final String _tmpThumb;
        _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        _result.setThumb(_tmpThumb);
        final String _tmpMedia;
        _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
        _result.setMedia(_tmpMedia);
        final boolean _tmpIsAddToPlaylist;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAddToPlaylist);
        _tmpIsAddToPlaylist = _tmp != 0;
        _result.setAddToPlaylist(_tmpIsAddToPlaylist);
        final boolean _tmpIsFavourite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_1 != 0;
        _result.setFavourite(_tmpIsFavourite);
        final boolean _tmpIsDownloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp_2 != 0;
        _result.setDownloaded(_tmpIsDownloaded);
        final boolean _tmpIsSubscriptionRequired;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSubscriptionRequired);
        _tmpIsSubscriptionRequired = _tmp_3 != 0;
        _result.setSubscriptionRequired(_tmpIsSubscriptionRequired);
        final boolean _tmpIsExternalUrl;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsExternalUrl);
        _tmpIsExternalUrl = _tmp_4 != 0;
        _result.setExternalUrl(_tmpIsExternalUrl);
        final boolean _tmpIsAudioLinked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAudioLinked);
        _tmpIsAudioLinked = _tmp_5 != 0;
        _result.setAudioLinked(_tmpIsAudioLinked);
        final boolean _tmpIsVideoLinked;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsVideoLinked);
        _tmpIsVideoLinked = _tmp_6 != 0;
        _result.setVideoLinked(_tmpIsVideoLinked);
        final boolean _tmpIsPdfLinked;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsPdfLinked);
        _tmpIsPdfLinked = _tmp_7 != 0;
        _result.setPdfLinked(_tmpIsPdfLinked);
      } else {
        // Callers that look up a download that no row records get null here.
        _result = null;
      }
      // The result is returned from inside try, so the finally block below still closes the cursor
      // and releases the query first.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the number of rows whose id is not NULL. getSongCount and getCount both return this
   * value.
   */
  @Override
  public int count() {
    // COUNT(id) skips rows whose id is NULL. For example, with three rows of which one has a NULL
    // id, the result is 2. The table is named in lower case, which SQLite accepts because table
    // names are case-insensitive.
    final String _sql = "SELECT COUNT (id) FROM songdetails";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query with no GROUP BY returns exactly one row, even on an empty table, so
      // the value comes from column 0 of that row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // This branch gives 0 if the cursor has no row at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row as a new SongDetails, with the largest downloaded_at first. An empty table
   * gives an empty list, never null.
   */
  @Override
  public List<SongDetails> getAll() {
    // Rows that share a downloaded_at value have no further ordering, so their relative order is
    // not fixed by this query.
    final String _sql = "SELECT * FROM SongDetails Order By downloaded_at Desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("pId");
      final int _cursorIndexOfDownloadedAt = _cursor.getColumnIndexOrThrow("downloaded_at");
      final int _cursorIndexOfDownloadedStatus = _cursor.getColumnIndexOrThrow("downloaded_status");
      final int _cursorIndexOfDownloadedID = _cursor.getColumnIndexOrThrow("downloadedID");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryFkId = _cursor.getColumnIndexOrThrow("categoryFkId");
      final int _cursorIndexOfChapterFkId = _cursor.getColumnIndexOrThrow("chapterFkId");
      final int _cursorIndexOfAlbumFkId = _cursor.getColumnIndexOrThrow("albumFkId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfSortOrder = _cursor.getColumnIndexOrThrow("sortOrder");
      final int _cursorIndexOfSpecial = _cursor.getColumnIndexOrThrow("special");
      final int _cursorIndexOfHijriYear = _cursor.getColumnIndexOrThrow("hijriYear");
      final int _cursorIndexOfMiladyYear = _cursor.getColumnIndexOrThrow("miladyYear");
      final int _cursorIndexOfMakiyaMadaniyah = _cursor.getColumnIndexOrThrow("makiyaMadaniyah");
      final int _cursorIndexOfRecording = _cursor.getColumnIndexOrThrow("recording");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("readingType");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfMediaFile = _cursor.getColumnIndexOrThrow("mediaFile");
      final int _cursorIndexOfMediaTypeId = _cursor.getColumnIndexOrThrow("mediaTypeId");
      final int _cursorIndexOfThumb = _cursor.getColumnIndexOrThrow("thumb");
      final int _cursorIndexOfMedia = _cursor.getColumnIndexOrThrow("media");
      final int _cursorIndexOfIsAddToPlaylist = _cursor.getColumnIndexOrThrow("isAddToPlaylist");
      final int _cursorIndexOfIsFavourite = _cursor.getColumnIndexOrThrow("isFavourite");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfIsSubscriptionRequired = _cursor.getColumnIndexOrThrow("isSubscriptionRequired");
      final int _cursorIndexOfIsExternalUrl = _cursor.getColumnIndexOrThrow("isExternalUrl");
      final int _cursorIndexOfIsAudioLinked = _cursor.getColumnIndexOrThrow("isAudioLinked");
      final int _cursorIndexOfIsVideoLinked = _cursor.getColumnIndexOrThrow("isVideoLinked");
      final int _cursorIndexOfIsPdfLinked = _cursor.getColumnIndexOrThrow("isPdfLinked");
      // The list is sized from the cursor's row count so that adding the items does not force it
      // to grow.
      final List<SongDetails> _result = new ArrayList<SongDetails>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row exactly once and does
      // nothing when the cursor is empty.
      while(_cursor.moveToNext()) {
        final SongDetails _item;
        _item = new SongDetails();
        _item.setPId(_cursor.getInt(_cursorIndexOfPId));
        _item.setDownloaded_at(_cursor.getInt(_cursorIndexOfDownloadedAt));
        final String _tmpDownloaded_status;
        _tmpDownloaded_status = _cursor.getString(_cursorIndexOfDownloadedStatus);
        _item.setDownloaded_status(_tmpDownloaded_status);
        _item.setDownloadedID(_cursor.getLong(_cursorIndexOfDownloadedID));
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCategoryFkId;
        _tmpCategoryFkId = _cursor.getString(_cursorIndexOfCategoryFkId);
        _item.setCategoryFkId(_tmpCategoryFkId);
        final String _tmpChapterFkId;
        _tmpChapterFkId = _cursor.getString(_cursorIndexOfChapterFkId);
        _item.setChapterFkId(_tmpChapterFkId);
        final String _tmpAlbumFkId;
        _tmpAlbumFkId = _cursor.getString(_cursorIndexOfAlbumFkId);
        _item.setAlbumFkId(_tmpAlbumFkId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpSortOrder;
        _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        _item.setSortOrder(_tmpSortOrder);
        final String _tmpSpecial;
        _tmpSpecial = _cursor.getString(_cursorIndexOfSpecial);
        _item.setSpecial(_tmpSpecial);
        final String _tmpHijriYear;
        _tmpHijriYear = _cursor.getString(_cursorIndexOfHijriYear);
        _item.setHijriYear(_tmpHijriYear);
        final String _tmpMiladyYear;
        _tmpMiladyYear = _cursor.getString(_cursorIndexOfMiladyYear);
        _item.setMiladyYear(_tmpMiladyYear);
        final String _tmpMakiyaMadaniyah;
        _tmpMakiyaMadaniyah = _cursor.getString(_cursorIndexOfMakiyaMadaniyah);
        _item.setMakiyaMadaniyah(_tmpMakiyaMadaniyah);
        final String _tmpRecording;
        _tmpRecording = _cursor.getString(_cursorIndexOfRecording);
        _item.setRecording(_tmpRecording);
        final String _tmpReadingType;
        _tmpReadingType = _cursor.getString(_cursorIndexOfReadingType);
        _item.setReadingType(_tmpReadingType);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _item.setAlbumName(_tmpAlbumName);
        final String _tmpMediaFile;
        _tmpMediaFile = _cursor.getString(_cursorIndexOfMediaFile);
        _item.setMediaFile(_tmpMediaFile);
        _item.setMediaTypeId(_cursor.getInt(_cursorIndexOfMediaTypeId));
        final String _tmpThumb;
        _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        _item.setThumb(_tmpThumb);
        final String _tmpMedia;
        _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
        _item.setMedia(_tmpMedia);
        final boolean _tmpIsAddToPlaylist;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAddToPlaylist);
        _tmpIsAddToPlaylist = _tmp != 0;
        _item.setAddToPlaylist(_tmpIsAddToPlaylist);
        final boolean _tmpIsFavourite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_1 != 0;
        _item.setFavourite(_tmpIsFavourite);
        final boolean _tmpIsDownloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp_2 != 0;
        _item.setDownloaded(_tmpIsDownloaded);
        final boolean _tmpIsSubscriptionRequired;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSubscriptionRequired);
        _tmpIsSubscriptionRequired = _tmp_3 != 0;
        _item.setSubscriptionRequired(_tmpIsSubscriptionRequired);
        final boolean _tmpIsExternalUrl;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsExternalUrl);
        _tmpIsExternalUrl = _tmp_4 != 0;
        _item.setExternalUrl(_tmpIsExternalUrl);
        final boolean _tmpIsAudioLinked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAudioLinked);
        _tmpIsAudioLinked = _tmp_5 != 0;
        _item.setAudioLinked(_tmpIsAudioLinked);
        final boolean _tmpIsVideoLinked;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsVideoLinked);
        _tmpIsVideoLinked = _tmp_6 != 0;
        _item.setVideoLinked(_tmpIsVideoLinked);
        final boolean _tmpIsPdfLinked;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsPdfLinked);
        _tmpIsPdfLinked = _tmp_7 != 0;
        _item.setPdfLinked(_tmpIsPdfLinked);
        // Items are appended in cursor order, so the list keeps the descending downloaded_at order
        // from the SQL.
        _result.add(_item);
      }
      // The list is fully built before the cursor is closed in finally, so callers get no live
      // link to the cursor.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws part way
      // through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns exactly what count returns, that is, the number of rows with a non-NULL id.
   */
  @Override
  public int getSongCount() {
    return count();
  }

  /**
   * Another name for count, with the same result and the same query.
   */
  @Override
  public int getCount() {
    return count();
  }

  /**
   * Returns the same list as getAll, in the same descending downloaded_at order.
   */
  @Override
  public List<SongDetails> getAllSongs() {
    return getAll();
  }

  /**
   * Passes its arguments straight to updateDownloadStatus, so downloadId is matched against
   * downloadedID and the same null rules apply.
   */
  @Override
  public void updateDownload(long downloadId, String localPath, String status) {
    updateDownloadStatus(downloadId, localPath, status);
  }
}
