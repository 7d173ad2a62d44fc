/*
 * Carries out BookLibraryBookListDao against a RoomDatabase using two reusable pieces built in the
 * constructor: an insertion adapter for the upsert and a shared statement for the delete. insert
 * hands one entity to the adapter, and delete borrows the statement, binds the tagId and runs it.
 * Each runs inside its own transaction and commits only when the work returns without throwing,
 * because endTransaction rolls back if setTransactionSuccessful was not reached.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryBookListEntity;

/**
 * Room DAO for `booklibbooklist`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class BookLibraryBookListDao_Impl implements BookLibraryBookListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBookLibraryBookListEntity;

  /**
   * Reused by every delete call; one statement serves them all because only the bound tagId
   * changes.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BookLibraryBookListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookLibraryBookListEntity = new EntityInsertionAdapter<BookLibraryBookListEntity>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `booklibbooklist`(`uid`,`tagId`,`tags`,`typeid`,`showTag`,`bookListJson`,`tagBookListJson`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      // Binds fields in the column order of the INSERT; string fields go through bindNull when
      // absent, because bindString does not take null.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookLibraryBookListEntity value) {
        stmt.bindLong(1, value.getUid());
        if (value.getTagId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTagId());
        }
        if (value.getTags() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTags());
        }
        if (value.getTypeid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeid());
        }
        if (value.getShowTag() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShowTag());
        }
        if (value.getBookListJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBookListJson());
        }
        if (value.getTagBookListJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTagBookListJson());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM booklibbooklist WHERE tagId IN(?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(BookLibraryBookListEntity entity) {
    // The transaction makes the adapter's write commit as one unit.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookLibraryBookListEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String tagId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null tagId binds NULL, and tagId IN (NULL) is never true, so that call deletes nothing.
      if (tagId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tagId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction ends, so the statement goes back even when the
      // delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
