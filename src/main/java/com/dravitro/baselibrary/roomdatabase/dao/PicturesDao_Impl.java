/*
 * Implements picture storage over a RoomDatabase. The insertion adapter binds each Pictures into a
 * replacing INSERT inside one transaction. The md5 lookup runs synchronously and maps at most the
 * first matching row back into a Pictures, or returns null.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.Pictures;

/**
 * Room DAO for `pictures`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class PicturesDao_Impl implements PicturesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPictures;

  public PicturesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once. The eleven bind slots follow the column order in createQuery, with _auto in slot
    // 1, where nullif turns 0 into NULL.
    this.__insertionAdapterOfPictures = new EntityInsertionAdapter<Pictures>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `pictures`(`_auto`,`userid`,`path`,`url`,`md5`,`width`,`height`,`size`,`datatime`,`groupname`,`syncstatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pictures value) {
        stmt.bindLong(1, value.get_auto());
        if (value.getUserid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserid());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMd5());
        }
        // width, height, size, datatime and syncstatus bind as numbers with no null case. The
        // lookup reads size and datatime with getLong and the others with getInt.
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getHeight());
        stmt.bindLong(8, value.getSize());
        stmt.bindLong(9, value.getDatatime());
        if (value.getGroupname() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupname());
        }
        stmt.bindLong(11, value.getSyncstatus());
      }
    };
  }

  @Override
  public Pictures query(String md5) {
    final String _sql = "SELECT * FROM pictures WHERE md5 IN(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null md5 binds NULL, which no row matches, so the lookup returns null.
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    // Runs at once on the caller's thread. The cursor and the pooled query are both released in
    // finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOf_auto = _cursor.getColumnIndexOrThrow("_auto");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfDatatime = _cursor.getColumnIndexOrThrow("datatime");
      final int _cursorIndexOfGroupname = _cursor.getColumnIndexOrThrow("groupname");
      final int _cursorIndexOfSyncstatus = _cursor.getColumnIndexOrThrow("syncstatus");
      final Pictures _result;
      // moveToFirst maps only the first match. If two rows share an md5, SQLite decides which
      // comes first, since there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new Pictures();
        _result.set_auto(_cursor.getInt(_cursorIndexOf_auto));
        _result.setUserid(_cursor.getString(_cursorIndexOfUserid));
        _result.setPath(_cursor.getString(_cursorIndexOfPath));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _result.setWidth(_cursor.getInt(_cursorIndexOfWidth));
        _result.setHeight(_cursor.getInt(_cursorIndexOfHeight));
        _result.setSize(_cursor.getLong(_cursorIndexOfSize));
        _result.setDatatime(_cursor.getLong(_cursorIndexOfDatatime));
        _result.setGroupname(_cursor.getString(_cursorIndexOfGroupname));
        _result.setSyncstatus(_cursor.getInt(_cursorIndexOfSyncstatus));
      } else {
        // No match yields null rather than an exception, unlike the reactive draft lookup.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(Pictures... pictures) {
    __db.beginTransaction();
    try {
      // Every picture in the varargs array goes in within one transaction, so a failure on any of
      // them keeps none. An empty array commits nothing.
      __insertionAdapterOfPictures.insert(pictures);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
