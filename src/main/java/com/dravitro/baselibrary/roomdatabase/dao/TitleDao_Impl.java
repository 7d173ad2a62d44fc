/*
 * Implements TitleDao on one RoomDatabase for titlelistentity. An insertion adapter built in the
 * constructor binds the seven fields of each TitleListEntity, all strings except the uuid key. A
 * shared DELETE clears the table, and both writes run in transactions. queryTitleListEntity()
 * defers its SELECT to a Callable inside a Single and rebuilds entities row by row with setters.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.TitleListEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for `titlelistentity`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class TitleDao_Impl implements TitleDao {
  private final RoomDatabase __db;

  /**
   * Reused for every insert() call. Its INSERT OR REPLACE is compiled once and filled per entity
   * by bind().
   */
  private final EntityInsertionAdapter __insertionAdapterOfTitleListEntity;

  /**
   * One compiled DELETE lent out by acquire(). delete() always releases it in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TitleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTitleListEntity = new EntityInsertionAdapter<TitleListEntity>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `titlelistentity`(`uuid`,`titleName`,`titleUrl`,`topicid`,`isUse`,`topicBanner`,`appScheme`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TitleListEntity value) {
        // Slots run 1 to 7 in createQuery() order. A uuid of 3 writes or replaces row 3.
        stmt.bindLong(1, value.getUuid());
        if (value.getTitleName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitleName());
        }
        if (value.getTitleUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitleUrl());
        }
        if (value.getTopicid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTopicid());
        }
        // isUse is a String column here, so any text is stored unchanged and null becomes SQL
        // NULL.
        if (value.getIsUse() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIsUse());
        }
        if (value.getTopicBanner() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTopicBanner());
        }
        if (value.getAppScheme() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppScheme());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM titlelistentity";
        return _query;
      }
    };
  }

  @Override
  public Single<List<TitleListEntity>> queryTitleListEntity() {
    final String _sql = "SELECT * FROM titlelistentity";
    // Borrowed from Room's shared query pool with zero arguments, because the SELECT has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable defers the read. The Single does nothing until subscribed, then runs call() on
    // the subscribing thread and emits either one list or an error.
    return Single.fromCallable(new Callable<List<TitleListEntity>>() {
      @Override
      public List<TitleListEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // A missing column makes getColumnIndexOrThrow throw. The Single delivers that as an
          // error instead of a list.
          final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
          final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("titleName");
          final int _cursorIndexOfTitleUrl = _cursor.getColumnIndexOrThrow("titleUrl");
          final int _cursorIndexOfTopicid = _cursor.getColumnIndexOrThrow("topicid");
          final int _cursorIndexOfIsUse = _cursor.getColumnIndexOrThrow("isUse");
          final int _cursorIndexOfTopicBanner = _cursor.getColumnIndexOrThrow("topicBanner");
          final int _cursorIndexOfAppScheme = _cursor.getColumnIndexOrThrow("appScheme");
          final List<TitleListEntity> _result = new ArrayList<TitleListEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TitleListEntity _item;
            _item = new TitleListEntity();
            // A NULL uuid reads back as 0 through getInt, and NULL string columns read back as
            // null.
            _item.setUuid(_cursor.getInt(_cursorIndexOfUuid));
            _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
            _item.setTitleUrl(_cursor.getString(_cursorIndexOfTitleUrl));
            _item.setTopicid(_cursor.getString(_cursorIndexOfTopicid));
            _item.setIsUse(_cursor.getString(_cursorIndexOfIsUse));
            _item.setTopicBanner(_cursor.getString(_cursorIndexOfTopicBanner));
            _item.setAppScheme(_cursor.getString(_cursorIndexOfAppScheme));
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even if a lookup or setter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the callable is finalized. It stays usable for
        // every subscription until then.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(List<TitleListEntity> entities) {
    // Wraps the batch in a transaction. If setTransactionSuccessful is not reached before
    // endTransaction, this call's inserts are undone.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTitleListEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is taken before beginTransaction and released after endTransaction, inside
    // finally. It is returned even if the delete throws.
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
