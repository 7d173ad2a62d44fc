/*
 * Carries out BookLibraryTagListDao against a RoomDatabase: an insertion adapter writes the list
 * and a shared statement empties the table, both built in the constructor. Each method runs inside
 * a transaction that commits only if its statement returns normally.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryTagListEntity;

import java.util.List;

/**
 * Room DAO for `booklibtaglist`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class BookLibraryTagListDao_Impl implements BookLibraryTagListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBookLibraryTagListEntity;

  /**
   * Fixed SQL with no placeholders, reused on every delete call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BookLibraryTagListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookLibraryTagListEntity = new EntityInsertionAdapter<BookLibraryTagListEntity>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `booklibtaglist`(`uid`,`libraryTag`,`librarytagid`) VALUES (nullif(?, 0),?,?)";
      }

      // Three placeholders: uid, then libraryTag and librarytagid, with each string bound as NULL
      // when its getter returns null.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookLibraryTagListEntity value) {
        stmt.bindLong(1, value.getUid());
        if (value.getLibraryTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLibraryTag());
        }
        if (value.getLibrarytagid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLibrarytagid());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM booklibtaglist";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<BookLibraryTagListEntity> entities) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so an exception on any entity rolls back those
      // already written; an empty list writes nothing.
      __insertionAdapterOfBookLibraryTagListEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // Borrowed here and released in finally after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Deletes all rows; the returned count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
