/*
 * Implements the banner DAO over a RoomDatabase: the constructor builds an insertion adapter that
 * maps each entity onto an INSERT OR REPLACE, plus a reusable DELETE statement, and insert and
 * delete each run their statement inside a database transaction.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryBannerEntity;

import java.util.List;

/**
 * Room DAO for `booklibbanner`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class BookLibraryBannerDao_Impl implements BookLibraryBannerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBookLibraryBannerEntity;

  /**
   * One compiled DELETE is reused across calls; each call must acquire it and then release it when
   * done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BookLibraryBannerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookLibraryBannerEntity = new EntityInsertionAdapter<BookLibraryBannerEntity>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `booklibbanner`(`uid`,`tagId`,`subscribeType`,`activityImg`,`background`,`appScheme`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookLibraryBannerEntity value) {
        // uid is bound as a plain long; with nullif in the query, an entity whose uid is 0 inserts
        // NULL and gets a new key.
        stmt.bindLong(1, value.getUid());
        // Each string column binds NULL when its getter returns null and the text otherwise;
        // indexes 2 to 6 must follow the column order of the INSERT.
        if (value.getTagId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTagId());
        }
        if (value.getSubscribeType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubscribeType());
        }
        if (value.getActivityImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActivityImg());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBackground());
        }
        if (value.getAppScheme() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppScheme());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM booklibbanner WHERE tagId IN(?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<BookLibraryBannerEntity> entities) {
    // All entities in the list commit together; if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the whole batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookLibraryBannerEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String tagId) {
    // The statement is released in the finally block after the transaction ends, so it goes back
    // even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null tagId binds NULL, and tagId IN(NULL) is never true in SQL, so nothing is deleted.
      if (tagId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tagId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
