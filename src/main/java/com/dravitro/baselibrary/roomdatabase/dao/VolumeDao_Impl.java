/*
 * Implements VolumeDao on one RoomDatabase. The constructor compiles two shared DELETE statements,
 * one filtered by book_id and one for the whole table, and each call borrows one inside a
 * transaction. queryBookVolumeListByPartId() binds its two arguments to a pooled query, runs it
 * immediately on the calling thread, and maps each row to a Volume.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.Volume;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for `volume`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class VolumeDao_Impl implements VolumeDao {
  private final RoomDatabase __db;

  /**
   * A statement with one placeholder for the book id, lent to deleteVolumeByBookId() on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteVolumeByBookId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public VolumeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteVolumeByBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM volume WHERE book_id IN(?)";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM volume";
        return _query;
      }
    };
  }

  @Override
  public List<Volume> queryBookVolumeListByPartId(String bookId, int partId) {
    final String _sql = "SELECT * FROM volume WHERE book_id IN(?) AND part_id = ? ORDER BY uid";
    // A pooled query sized for two placeholders: slot 1 gets bookId and slot 2 gets partId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With a null bookId, book_id IN(NULL) is never true, so the method returns an empty list.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    // partId is an int bound as a long. For example, partId 2 selects only rows whose part_id is
    // 2.
    _statement.bindLong(_argIndex, partId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfVolumeId = _cursor.getColumnIndexOrThrow("volume_id");
      final int _cursorIndexOfVolumeName = _cursor.getColumnIndexOrThrow("volume_name");
      final int _cursorIndexOfIsShowVolumeOwn = _cursor.getColumnIndexOrThrow("is_show_volume_own");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("book_id");
      final int _cursorIndexOfPartId = _cursor.getColumnIndexOrThrow("part_id");
      final List<Volume> _result = new ArrayList<Volume>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Volume _item;
        _item = new Volume();
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        _item.setVolumeId(_cursor.getInt(_cursorIndexOfVolumeId));
        _item.setVolumeName(_cursor.getString(_cursorIndexOfVolumeName));
        final boolean _tmpIsShowVolumeOwn;
        final int _tmp_isShowVolumeOwn;
        // is_show_volume_own is stored as an integer. Any non-zero value maps to true, and 0 or
        // NULL maps to false.
        _tmp_isShowVolumeOwn = _cursor.getInt(_cursorIndexOfIsShowVolumeOwn);
        _tmpIsShowVolumeOwn = _tmp_isShowVolumeOwn != 0;
        _item.setShowVolumeOwn(_tmpIsShowVolumeOwn);
        _item.setBookId(_cursor.getString(_cursorIndexOfBookId));
        _item.setPartId(_cursor.getInt(_cursorIndexOfPartId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here, because the read finishes before
      // the method returns.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteVolumeByBookId(String bookId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVolumeByBookId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null bookId deletes no rows, for the same IN(NULL) reason as in the query.
      if (bookId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, bookId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVolumeByBookId.release(_stmt);
    }
  }

  @Override
  public void clear() {
    // Clears every volume of every book. The statement is released after the transaction ends,
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }
}
