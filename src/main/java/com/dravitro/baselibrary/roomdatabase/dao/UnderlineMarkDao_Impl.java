/*
 * Implements UnderlineMarkDao with one shared DELETE statement. The statement is compiled once,
 * and each call binds the text and runs it inside a transaction.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import com.dravitro.baselibrary.roomdatabase.entity.UnderlineMark;

/**
 * Room DAO for `underline_mark`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class UnderlineMarkDao_Impl implements UnderlineMarkDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUnderLineByText;

  public UnderlineMarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteUnderLineByText = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM underline_mark WHERE underLineText IN(?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteUnderLineByText(String underLineText) {
    // Acquired before the transaction and released in finally after it ends. The shared statement
    // returns to its holder even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnderLineByText.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null text binds NULL. Since IN(NULL) is never true, the call then deletes nothing.
      if (underLineText == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, underLineText);
      }
      // The deleted count is ignored. Zero matches still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUnderLineByText.release(_stmt);
    }
  }
}
