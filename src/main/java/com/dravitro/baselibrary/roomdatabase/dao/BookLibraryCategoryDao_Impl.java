/*
 * Carries out BookLibraryCategoryDao against a RoomDatabase using one insertion adapter and two
 * shared statements, all built in the constructor: one statement for the tagId delete and one for
 * clear. Each public method wraps its statement in a transaction that commits only if nothing
 * throws. Each borrowed statement is released in a finally block after the transaction ends. The
 * two deletes differ only in scope: delete binds a tagId and removes that group, while clear binds
 * nothing and removes every row.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryCategoryListEntity;

import java.util.List;

/**
 * Room DAO for `booklibcategory`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class BookLibraryCategoryDao_Impl implements BookLibraryCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBookLibraryCategoryListEntity;

  /**
   * Has one placeholder for the tagId, which is rebound on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public BookLibraryCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookLibraryCategoryListEntity = new EntityInsertionAdapter<BookLibraryCategoryListEntity>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `booklibcategory`(`uid`,`tagId`,`titleName`,`categoryId`,`bookListJson`,`figureListJson`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Six placeholders, bound in the INSERT's column order; a null string field becomes SQL NULL
      // through bindNull.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookLibraryCategoryListEntity value) {
        stmt.bindLong(1, value.getUid());
        if (value.getTagId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTagId());
        }
        if (value.getTitleName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitleName());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryId());
        }
        if (value.getBookListJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBookListJson());
        }
        if (value.getFigureListJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFigureListJson());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM booklibcategory WHERE tagId IN(?)";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM booklibcategory";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<BookLibraryCategoryListEntity> entities) {
    // The adapter binds and executes once per list element, all inside this one transaction. A
    // failure on the third of five entities therefore rolls back the first two as well, and an
    // empty list commits without writing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookLibraryCategoryListEntity.insert(entities);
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
      // A null tagId binds NULL, which IN never matches, so no row is removed.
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

  @Override
  public void clear() {
    // Borrowed here and returned after endTransaction, even if executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Removes all rows in one statement; the returned row count is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }
}
