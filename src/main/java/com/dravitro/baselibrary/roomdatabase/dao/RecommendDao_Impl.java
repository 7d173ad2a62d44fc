/*
 * Implements RecommendDao on one RoomDatabase for the recommendlistentity table. The constructor
 * compiles an insertion adapter that binds each RecommendListEntity to ten columns, plus a shared
 * DELETE. insert() and delete() run these inside transactions. queryRecommendListEntity() returns
 * a lazy Single whose callable reads every row through a Cursor and maps each one back to an
 * entity with setters. The read therefore happens on whichever thread subscribes.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.RecommendListEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for `recommendlistentity`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class RecommendDao_Impl implements RecommendDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO. It compiles the INSERT OR REPLACE, and bind() fills it per entity for
   * insert().
   */
  private final EntityInsertionAdapter __insertionAdapterOfRecommendListEntity;

  /**
   * A shared compiled DELETE for the whole table. delete() borrows it with acquire() and gives it
   * back with release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public RecommendDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendListEntity = new EntityInsertionAdapter<RecommendListEntity>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `recommendlistentity`(`uuid`,`recommendImg`,`totalSubscribes`,`coverImg`,`totalWords`,`author`,`typeName`,`bookName`,`bookid`,`desc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendListEntity value) {
        // Slot order must match the column list in createQuery(): uuid first, then the nine data
        // columns. A uuid of 12 writes key 12 and replaces any stored row 12.
        stmt.bindLong(1, value.getUuid());
        if (value.getRecommendImg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRecommendImg());
        }
        if (value.getTotalSubscribes() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTotalSubscribes());
        }
        if (value.getCoverImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoverImg());
        }
        // totalWords is a primitive int, so it always binds a number, 0 when never set.
        stmt.bindLong(5, value.getTotalWords());
        if (value.getAuthor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthor());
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
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recommendlistentity";
        return _query;
      }
    };
  }

  @Override
  public Single<List<RecommendListEntity>> queryRecommendListEntity() {
    final String _sql = "SELECT * FROM recommendlistentity";
    // The SELECT has no placeholders, so the pooled statement is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing touches the database until subscription. Each subscription runs call() again and
    // reads the table as it stands at that moment.
    return Single.fromCallable(new Callable<List<RecommendListEntity>>() {
      @Override
      public List<RecommendListEntity> call() throws Exception {
        // Room's query() refuses to run on the main thread unless the database allows main-thread
        // queries, so subscribe on a background scheduler.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indices are looked up by name once, before the loop. If the table lacks a
          // column, getColumnIndexOrThrow throws, and the Single fails with that error.
          final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
          final int _cursorIndexOfRecommendImg = _cursor.getColumnIndexOrThrow("recommendImg");
          final int _cursorIndexOfTotalSubscribes = _cursor.getColumnIndexOrThrow("totalSubscribes");
          final int _cursorIndexOfCoverImg = _cursor.getColumnIndexOrThrow("coverImg");
          final int _cursorIndexOfTotalWords = _cursor.getColumnIndexOrThrow("totalWords");
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
          final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("typeName");
          final int _cursorIndexOfBookName = _cursor.getColumnIndexOrThrow("bookName");
          final int _cursorIndexOfBookid = _cursor.getColumnIndexOrThrow("bookid");
          final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
          // The list is sized from the row count. An empty table yields an empty list.
          final List<RecommendListEntity> _result = new ArrayList<RecommendListEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecommendListEntity _item;
            _item = new RecommendListEntity();
            // getInt maps SQL NULL to 0 and getString maps it to null. A NULL uuid or totalWords
            // therefore reads back as 0.
            _item.setUuid(_cursor.getInt(_cursorIndexOfUuid));
            _item.setRecommendImg(_cursor.getString(_cursorIndexOfRecommendImg));
            _item.setTotalSubscribes(_cursor.getString(_cursorIndexOfTotalSubscribes));
            _item.setCoverImg(_cursor.getString(_cursorIndexOfCoverImg));
            _item.setTotalWords(_cursor.getInt(_cursorIndexOfTotalWords));
            _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to RoomSQLiteQuery only here, when the callable is
        // garbage-collected. Until then it stays bound and reusable for every subscription to this
        // Single.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(List<RecommendListEntity> entities) {
    // All entities of one call commit together. If any insert throws, they all roll back together.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecommendListEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction and released after it ends, inside finally.
    // A failing delete still returns the statement.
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
