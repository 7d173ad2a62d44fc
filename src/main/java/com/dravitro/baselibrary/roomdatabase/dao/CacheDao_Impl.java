/*
 * Implements the cache table access synchronously on the calling thread, over the RoomDatabase
 * passed to the constructor. insert writes any number of Cache rows in one transaction through a
 * shared insertion adapter. query reads back at most one row for a wheres value and maps its four
 * columns into a new Cache.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.Cache;

@SuppressWarnings("unchecked")
public class CacheDao_Impl implements CacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCache;

  public CacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCache = new EntityInsertionAdapter<Cache>(__db) {
      @Override
      public String createQuery() {
        // An _auto of 0 is stored as NULL through nullif; OR REPLACE removes any existing row the
        // new one would clash with on a uniqueness constraint.
        return "INSERT OR REPLACE INTO `t_cache`(`_auto`,`wheres`,`value`,`datetime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cache value) {
        stmt.bindLong(1, value.get_auto());
        if (value.getWheres() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWheres());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        // datetime is bound as a long with no null check, unlike the two text columns.
        stmt.bindLong(4, value.getDatetime());
      }
    };
  }

  @Override
  public void insert(Cache... cache) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCache.insert(cache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Cache query(String wheres) {
    // IN with one parameter acts as equality, so wheres is matched exactly, unlike the LIKE
    // lookups of the other DAOs.
    final String _sql = "SELECT * FROM t_cache WHERE wheres IN(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (wheres == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wheres);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOf_auto = _cursor.getColumnIndexOrThrow("_auto");
      final int _cursorIndexOfWheres = _cursor.getColumnIndexOrThrow("wheres");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfDatetime = _cursor.getColumnIndexOrThrow("datetime");
      final Cache _result;
      // Only the first row is read; if no row matches, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new Cache();
        final int _tmp_auto;
        _tmp_auto = _cursor.getInt(_cursorIndexOf_auto);
        _result.set_auto(_tmp_auto);
        final String _tmpWheres;
        _tmpWheres = _cursor.getString(_cursorIndexOfWheres);
        _result.setWheres(_tmpWheres);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _result.setValue(_tmpValue);
        final long _tmpDatetime;
        _tmpDatetime = _cursor.getLong(_cursorIndexOfDatetime);
        _result.setDatetime(_tmpDatetime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Because the query runs here and not later, the pooled query object can be returned right
      // after the cursor closes.
      _statement.release();
    }
  }
}
