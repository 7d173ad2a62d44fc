/*
 * Stores and reads menu drafts in the menudraft table, one row per draft keyed by a user id
 * string. The constructor ties a reusable insert adapter and a shared delete statement to a single
 * RoomDatabase. insert and delete each run in their own transaction. queryByUid builds a pooled
 * one-off query and maps at most one row back into a BookMenuDraftEntry.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.BookMenuDraftEntry;

@SuppressWarnings("unchecked")
public class MenuDraftDao_Impl implements MenuDraftDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBookMenuDraftEntry;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public MenuDraftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookMenuDraftEntry = new EntityInsertionAdapter<BookMenuDraftEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a uid of 0 as NULL rather than 0. OR REPLACE makes a row that
        // collides on a unique or primary key overwrite the stored row instead of failing.
        return "INSERT OR REPLACE INTO `menudraft`(`uid`,`userid`,`menuTitle`,`otherJsondata`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookMenuDraftEntry value) {
        stmt.bindLong(1, value.getUid());
        // Each nullable text field is bound as SQL NULL when its getter returns null, so the
        // column stores NULL rather than a string.
        if (value.getUserid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserid());
        }
        if (value.getMenuTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMenuTitle());
        }
        if (value.getOtherJsondata() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOtherJsondata());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM menudraft WHERE userid IN(?)";
        return _query;
      }
    };
  }

  @Override
  public long insert(BookMenuDraftEntry bookMenuDraftEntry) {
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      // The returned value is the rowid of the row that was written.
      long _result = __insertionAdapterOfBookMenuDraftEntry.insertAndReturnId(bookMenuDraftEntry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String userId) {
    // acquire lends out the one compiled DELETE statement. It is released in the finally block so
    // later calls can reuse it, even after an exception.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // A null userId binds NULL, and userid IN(NULL) is never true in SQL, so no rows are
      // deleted.
      if (userId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public BookMenuDraftEntry queryByUid(String userId) {
    // With one argument, IN(?) behaves like userid = ?. A null userId therefore matches nothing,
    // and the method returns null.
    final String _sql = "SELECT * FROM menudraft WHERE userid IN(?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up before any row is read, so a missing column throws even when
      // the result set is empty.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfMenuTitle = _cursor.getColumnIndexOrThrow("menuTitle");
      final int _cursorIndexOfOtherJsondata = _cursor.getColumnIndexOrThrow("otherJsondata");
      final BookMenuDraftEntry _result;
      // Only the first matching row is mapped, and any other drafts with the same userid are
      // ignored. An empty result yields null.
      if(_cursor.moveToFirst()) {
        _result = new BookMenuDraftEntry();
        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
        _result.setUserid(_cursor.getString(_cursorIndexOfUserid));
        _result.setMenuTitle(_cursor.getString(_cursorIndexOfMenuTitle));
        _result.setOtherJsondata(_cursor.getString(_cursorIndexOfOtherJsondata));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query object goes back to Room's pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
