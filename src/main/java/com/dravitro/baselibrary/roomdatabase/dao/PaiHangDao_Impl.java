/*
 * Implements the ranking cache over a RoomDatabase. An insertion adapter binds each
 * PaiHanglistEntity into a replacing INSERT, and a shared statement empties the table. A reactive
 * query maps every row back into an entity list. Writes run in their own transaction; the read
 * binds nothing and runs its query each time the Single is subscribed.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.PaiHanglistEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for `paihanglistentity`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class PaiHangDao_Impl implements PaiHangDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPaiHanglistEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PaiHangDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once. bind fills the ten slots in the column order of createQuery, so a column added
    // to one must be added to the other at the same position.
    this.__insertionAdapterOfPaiHanglistEntity = new EntityInsertionAdapter<PaiHanglistEntity>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `paihanglistentity`(`uuid`,`totalSubscribes`,`totalWords`,`coverimg`,`author`,`totalVotes`,`typeName`,`bookName`,`bookid`,`desc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaiHanglistEntity value) {
        // Slot 1 is uuid, which nullif stores as NULL when it is 0. totalWords always binds as a
        // number, and the other fields bind NULL when null.
        stmt.bindLong(1, value.getUuid());
        if (value.getTotalSubscribes() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTotalSubscribes());
        }
        stmt.bindLong(3, value.getTotalWords());
        if (value.getCoverimg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoverimg());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuthor());
        }
        if (value.getTotalVotes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTotalVotes());
        }
        if (value.getTypeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTypeName());
        }
        if (value.getBookName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBookName());
        }
        if (value.getBookid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBookid());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDesc());
        }
      }
    };
    // Wraps one compiled DELETE that delete acquires and releases, so repeated calls reuse the
    // same statement.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM paihanglistentity";
        return _query;
      }
    };
  }

  @Override
  public Single<List<PaiHanglistEntity>> queryPaiHanglistEntity() {
    final String _sql = "SELECT * FROM paihanglistentity";
    // The query has no placeholders, so it takes zero argument slots. The pooled query object is
    // returned only in finalize, so every subscription can run it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<PaiHanglistEntity>>() {
      @Override
      public List<PaiHanglistEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
          final int _cursorIndexOfTotalSubscribes = _cursor.getColumnIndexOrThrow("totalSubscribes");
          final int _cursorIndexOfTotalWords = _cursor.getColumnIndexOrThrow("totalWords");
          final int _cursorIndexOfCoverimg = _cursor.getColumnIndexOrThrow("coverimg");
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
          final int _cursorIndexOfTotalVotes = _cursor.getColumnIndexOrThrow("totalVotes");
          final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("typeName");
          final int _cursorIndexOfBookName = _cursor.getColumnIndexOrThrow("bookName");
          final int _cursorIndexOfBookid = _cursor.getColumnIndexOrThrow("bookid");
          final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
          // The list is sized from the row count. An empty table gives an empty list, so the
          // Single succeeds with no items rather than failing.
          final List<PaiHanglistEntity> _result = new ArrayList<PaiHanglistEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is mapped in cursor order. There
          // is no ORDER BY, so that order is whatever SQLite returns.
          while(_cursor.moveToNext()) {
            final PaiHanglistEntity _item;
            _item = new PaiHanglistEntity();
            _item.setUuid(_cursor.getInt(_cursorIndexOfUuid));
            _item.setTotalSubscribes(_cursor.getString(_cursorIndexOfTotalSubscribes));
            _item.setTotalWords(_cursor.getInt(_cursorIndexOfTotalWords));
            _item.setCoverimg(_cursor.getString(_cursorIndexOfCoverimg));
            _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            _item.setTotalVotes(_cursor.getString(_cursorIndexOfTotalVotes));
            _item.setTypeName(_cursor.getString(_cursorIndexOfTypeName));
            _item.setBookName(_cursor.getString(_cursorIndexOfBookName));
            _item.setBookid(_cursor.getString(_cursorIndexOfBookid));
            _item.setDesc(_cursor.getString(_cursorIndexOfDesc));
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally so that an exception during mapping does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(List<PaiHanglistEntity> entities) {
    // The whole list goes in one transaction: if any row fails, none of the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaiHanglistEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
