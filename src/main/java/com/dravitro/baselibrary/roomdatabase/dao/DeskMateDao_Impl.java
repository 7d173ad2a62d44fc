/*
 * Carries out DeskMateDao against a RoomDatabase. Writes go through an insertion adapter and a
 * shared DELETE statement, built once in the constructor; each runs inside a transaction that
 * commits only when no exception escapes. queryDeskList builds a Single whose callable runs SELECT
 * * when subscribed, maps each cursor row onto a new DeskMate field by field, and emits the list.
 * The insert binding and the read mapping both walk the same 21 columns, so a column added to
 * desk_mate has to be added to the INSERT, to bind and to the cursor mapping.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.DeskMate;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for `desk_mate`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class DeskMateDao_Impl implements DeskMateDao {
  /**
   * Runs all statements and owns the transactions opened by insert and delete; queryDeskList reads
   * through it without one.
   */
  private final RoomDatabase __db;

  /**
   * Reuses one compiled INSERT OR REPLACE across calls, binding one DeskMate per execution.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDeskMate;

  /**
   * Table-wide DELETE with no arguments, shared by every delete call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DeskMateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskMate = new EntityInsertionAdapter<DeskMate>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `desk_mate`(`uid`,`coverimg`,`author`,`deskmateid`,`downloadUrl`,`typeName`,`currentPrice`,`description`,`bookName`,`userid`,`expiredTime`,`bookid`,`tags`,`totalSubscribes`,`deskmateTime`,`totalVotes`,`minPrice`,`yqCode`,`publicity`,`desc`,`titleInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder n carries the nth column of the INSERT, so the bind indices below run from 1
      // to 21 in that order. Every field except uid is a string and goes in as NULL when its
      // getter returns null.
      @Override
      public void bind(SupportSQLiteStatement stmt, DeskMate value) {
        stmt.bindLong(1, value.getUid());
        if (value.getCoverimg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCoverimg());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthor());
        }
        if (value.getDeskmateid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeskmateid());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadUrl());
        }
        if (value.getTypeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTypeName());
        }
        // Prices, counts and times are stored as text here and bound the same way as the other
        // strings.
        if (value.getCurrentPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrentPrice());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getBookName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBookName());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserid());
        }
        if (value.getExpiredTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExpiredTime());
        }
        if (value.getBookid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBookid());
        }
        if (value.getTags() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTags());
        }
        if (value.getTotalSubscribes() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTotalSubscribes());
        }
        if (value.getDeskmateTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeskmateTime());
        }
        if (value.getTotalVotes() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTotalVotes());
        }
        if (value.getMinPrice() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMinPrice());
        }
        if (value.getYqCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getYqCode());
        }
        if (value.getPublicity() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPublicity());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDesc());
        }
        if (value.getTitleInfo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTitleInfo());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM desk_mate";
        return _query;
      }
    };
  }

  @Override
  public Single<List<DeskMate>> queryDeskList() {
    // The SQL has no placeholders, so the query is acquired with zero arguments and nothing is
    // bound.
    final String _sql = "SELECT * FROM desk_mate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing reads the database until subscription; fromCallable then runs call on the
    // subscriber's scheduler and emits the list or the thrown error.
    return Single.fromCallable(new Callable<List<DeskMate>>() {
      @Override
      public List<DeskMate> call() throws Exception {
        // The cursor covers all rows and is closed in the finally block whether the mapping
        // succeeds or throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once by name before the loop, so the mapping does not
          // depend on column order; a missing column throws, and the Single emits that error.
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfCoverimg = _cursor.getColumnIndexOrThrow("coverimg");
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
          final int _cursorIndexOfDeskmateid = _cursor.getColumnIndexOrThrow("deskmateid");
          final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
          final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("typeName");
          final int _cursorIndexOfCurrentPrice = _cursor.getColumnIndexOrThrow("currentPrice");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfBookName = _cursor.getColumnIndexOrThrow("bookName");
          final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
          final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
          final int _cursorIndexOfBookid = _cursor.getColumnIndexOrThrow("bookid");
          final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
          final int _cursorIndexOfTotalSubscribes = _cursor.getColumnIndexOrThrow("totalSubscribes");
          final int _cursorIndexOfDeskmateTime = _cursor.getColumnIndexOrThrow("deskmateTime");
          final int _cursorIndexOfTotalVotes = _cursor.getColumnIndexOrThrow("totalVotes");
          final int _cursorIndexOfMinPrice = _cursor.getColumnIndexOrThrow("minPrice");
          final int _cursorIndexOfYqCode = _cursor.getColumnIndexOrThrow("yqCode");
          final int _cursorIndexOfPublicity = _cursor.getColumnIndexOrThrow("publicity");
          final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
          final int _cursorIndexOfTitleInfo = _cursor.getColumnIndexOrThrow("titleInfo");
          // Sized from getCount so the list does not regrow; an empty table yields an empty list,
          // which is still emitted.
          final List<DeskMate> _result = new ArrayList<DeskMate>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and returns
          // false after the last.
          while(_cursor.moveToNext()) {
            final DeskMate _item;
            // A fresh DeskMate is created for each row and filled through setters.
            _item = new DeskMate();
            // uid is read with getInt, and every other column with getString, which gives null for
            // a NULL column, so a field left null on insert comes back null.
            _item.setUid(_cursor.getInt(_cursorIndexOfUid));
            _item.setCoverimg(_cursor.getString(_cursorIndexOfCoverimg));
            _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            _item.setDeskmateid(_cursor.getString(_cursorIndexOfDeskmateid));
            _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
            _item.setTypeName(_cursor.getString(_cursorIndexOfTypeName));
            _item.setCurrentPrice(_cursor.getString(_cursorIndexOfCurrentPrice));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setBookName(_cursor.getString(_cursorIndexOfBookName));
            _item.setUserid(_cursor.getString(_cursorIndexOfUserid));
            _item.setExpiredTime(_cursor.getString(_cursorIndexOfExpiredTime));
            _item.setBookid(_cursor.getString(_cursorIndexOfBookid));
            _item.setTags(_cursor.getString(_cursorIndexOfTags));
            _item.setTotalSubscribes(_cursor.getString(_cursorIndexOfTotalSubscribes));
            _item.setDeskmateTime(_cursor.getString(_cursorIndexOfDeskmateTime));
            _item.setTotalVotes(_cursor.getString(_cursorIndexOfTotalVotes));
            _item.setMinPrice(_cursor.getString(_cursorIndexOfMinPrice));
            _item.setYqCode(_cursor.getString(_cursorIndexOfYqCode));
            _item.setPublicity(_cursor.getString(_cursorIndexOfPublicity));
            _item.setDesc(_cursor.getString(_cursorIndexOfDesc));
            _item.setTitleInfo(_cursor.getString(_cursorIndexOfTitleInfo));
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          // The list follows cursor order, which SELECT * without ORDER BY does not fix.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query holder goes back to Room's pool only when this callable is garbage-collected,
        // so repeated subscriptions to the same Single reuse the one query.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(List<DeskMate> deskMates) {
    // One transaction covers the whole list: if any row fails, the rows already written in this
    // call roll back, and an empty list commits without change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskMate.insert(deskMates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // Borrowed statement, returned in finally after endTransaction even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the count returned by executeUpdateDelete is not kept.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
