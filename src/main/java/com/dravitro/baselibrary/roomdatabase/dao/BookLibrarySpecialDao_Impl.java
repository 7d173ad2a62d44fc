/*
 * Carries out BookLibrarySpecialDao against a RoomDatabase using an insertion adapter and a shared
 * statement, both built once in the constructor. insert writes the list through the adapter, and
 * delete clears the table. Each runs in a transaction that commits only when nothing throws.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibrarySpecialEntity;

import java.util.List;

/**
 * Room DAO for `booklibspecial`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class BookLibrarySpecialDao_Impl implements BookLibrarySpecialDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBookLibrarySpecialEntity;

  /**
   * Holds the table-wide DELETE, which takes no arguments, so calls just borrow, run and release
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BookLibrarySpecialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookLibrarySpecialEntity = new EntityInsertionAdapter<BookLibrarySpecialEntity>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `booklibspecial`(`uid`,`topicid`,`coverImg`,`totalbookNum`,`totalSubcribes`,`bookName`,`topicName`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      // Binds the seven placeholders in the INSERT's column order; the string fields become NULL
      // when absent, while totalbookNum and totalSubcribes are bound as numbers.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookLibrarySpecialEntity value) {
        stmt.bindLong(1, value.getUid());
        if (value.getTopicid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopicid());
        }
        if (value.getCoverImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCoverImg());
        }
        // Both counts go in through bindLong, as integers, with no null branch.
        stmt.bindLong(4, value.getTotalbookNum());
        stmt.bindLong(5, value.getTotalSubcribes());
        if (value.getBookName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBookName());
        }
        if (value.getTopicName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTopicName());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM booklibspecial";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<BookLibrarySpecialEntity> entities) {
    __db.beginTransaction();
    try {
      // All entities go in under the one transaction, so a failure on any of them leaves the table
      // as it was before the call.
      __insertionAdapterOfBookLibrarySpecialEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // Borrowed statement; it is returned in finally after endTransaction, even if the delete
    // throws.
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
