/*
 * Implements the tag-list operations over the RoomDatabase given to the constructor, writing and
 * reading four columns: uid, headid, typeId and typeName. The constructor prepares an insertion
 * adapter whose bind order follows the INSERT column list, and a shared DELETE statement keyed on
 * headid. insert and delete run at once, each in its own transaction. queryBookLibraryNewTagList
 * binds headid immediately and reads only when the returned Single is subscribed, mapping each row
 * into a new entity.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryNewTagListEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class BookLibraryNewTagListDao_Impl implements BookLibraryNewTagListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBookLibraryNewTagListEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BookLibraryNewTagListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookLibraryNewTagListEntity = new EntityInsertionAdapter<BookLibraryNewTagListEntity>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 is written as NULL through nullif; OR REPLACE removes any existing row that
        // the new row would clash with on a uniqueness constraint.
        return "INSERT OR REPLACE INTO `booklibrarynewtaglist`(`uid`,`headid`,`typeId`,`typeName`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookLibraryNewTagListEntity value) {
        stmt.bindLong(1, value.getUid());
        if (value.getHeadid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHeadid());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTypeId());
        }
        if (value.getTypeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeName());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // headid is matched with LIKE, so "1%" removes every row whose headid begins with 1, and
        // ASCII letters match regardless of case.
        final String _query = "DELETE FROM booklibrarynewtaglist WHERE headid LIKE (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<BookLibraryNewTagListEntity> bookLibraryNewTagListEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookLibraryNewTagListEntity.insert(bookLibraryNewTagListEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String headid) {
    // The shared statement is released in finally after the transaction ends, whether or not the
    // delete succeeded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null headid binds NULL, and LIKE NULL matches no row, so nothing is deleted.
      if (headid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, headid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Single<List<BookLibraryNewTagListEntity>> queryBookLibraryNewTagList(String headid) {
    final String _sql = "SELECT * FROM booklibrarynewtaglist WHERE headid LIKE (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (headid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, headid);
    }
    return Single.fromCallable(new Callable<List<BookLibraryNewTagListEntity>>() {
      @Override
      public List<BookLibraryNewTagListEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are located by name, so their order in SELECT * does not matter.
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfHeadid = _cursor.getColumnIndexOrThrow("headid");
          final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
          final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("typeName");
          // With no matching rows the list is simply empty and the Single succeeds.
          final List<BookLibraryNewTagListEntity> _result = new ArrayList<BookLibraryNewTagListEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookLibraryNewTagListEntity _item;
            _item = new BookLibraryNewTagListEntity();
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpHeadid;
            _tmpHeadid = _cursor.getString(_cursorIndexOfHeadid);
            _item.setHeadid(_tmpHeadid);
            final String _tmpTypeId;
            _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            _item.setTypeId(_tmpTypeId);
            final String _tmpTypeName;
            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            _item.setTypeName(_tmpTypeName);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
