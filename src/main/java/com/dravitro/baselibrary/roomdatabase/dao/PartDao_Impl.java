/*
 * Implements the part queries over a RoomDatabase; there is no insert. The list query runs
 * synchronously on the calling thread and returns a fresh list. The two deletes reuse compiled
 * shared statements inside their own transactions.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.Part;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for `part`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class PartDao_Impl implements PartDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeletePartByBookId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeletePartByBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM part WHERE book_id IN(?)";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM part";
        return _query;
      }
    };
  }

  @Override
  public List<Part> getPartListByBookId(String bookId) {
    final String _sql = "SELECT * FROM part WHERE book_id IN(?) ORDER BY uid";
    // IN with one value acts as equality. A null bookId binds NULL, matches nothing and yields an
    // empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // Runs at once on the caller's thread. Unlike the reactive queries, the statement is released
    // in the finally below right after reading.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfPartId = _cursor.getColumnIndexOrThrow("part_id");
      final int _cursorIndexOfPartName = _cursor.getColumnIndexOrThrow("part_name");
      // The is_show_part column feeds setShowPartOwn. It is stored as an integer, and any non-zero
      // value reads as true: 1 gives true and 0 gives false.
      final int _cursorIndexOfIsShowPartOwn = _cursor.getColumnIndexOrThrow("is_show_part");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("book_id");
      final List<Part> _result = new ArrayList<Part>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Part _item;
        _item = new Part();
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        _item.setPartId(_cursor.getInt(_cursorIndexOfPartId));
        _item.setPartName(_cursor.getString(_cursorIndexOfPartName));
        final boolean _tmpIsShowPartOwn;
        final int _tmp_isShowPartOwn;
        _tmp_isShowPartOwn = _cursor.getInt(_cursorIndexOfIsShowPartOwn);
        _tmpIsShowPartOwn = _tmp_isShowPartOwn != 0;
        _item.setShowPartOwn(_tmpIsShowPartOwn);
        _item.setBookId(_cursor.getString(_cursorIndexOfBookId));
        _result.add(_item);
      }
      // When nothing matches, this returns an empty list, never null.
      return _result;
    } finally {
      // Closes the cursor and then releases the pooled query, on every path including a mapping
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deletePartByBookId(String bookId) {
    // The shared statement is acquired, bound inside the transaction, and released after
    // endTransaction, so each call binds its own bookId before executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePartByBookId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (bookId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, bookId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePartByBookId.release(_stmt);
    }
  }

  @Override
  public void clear() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // There is no WHERE clause, so every part of every book is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }
}
