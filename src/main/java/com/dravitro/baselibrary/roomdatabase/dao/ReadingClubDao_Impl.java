/*
 * Implements ReadingClubDao on one RoomDatabase. The constructor builds two reusable members once:
 * an insertion adapter that binds each ReadingClub to the sixteen readingclub columns, and a
 * shared DELETE for the whole table. insert() and delete() then run these inside transactions.
 * Between calls, the only thing that changes is the statement that delete() borrows and returns.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import com.dravitro.baselibrary.roomdatabase.entity.ReadingClub;

import java.util.List;

/**
 * Room DAO for `readingclub`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class ReadingClubDao_Impl implements ReadingClubDao {
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE once. insert() gives it the whole list, and bind() fills it per
   * entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReadingClub;

  /**
   * Holds one compiled DELETE that acquire() lends out. Every borrower must call release(),
   * otherwise later calls get a freshly compiled statement instead of the shared one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ReadingClubDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadingClub = new EntityInsertionAdapter<ReadingClub>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `readingclub`(`uid`,`imgs`,`postType`,`nickName`,`joinTime`,`userid`,`maxMemberNum`,`clubid`,`clubLogo`,`clubName`,`memberNum`,`clubDesc`,`focusNum`,`fansNum`,`totalPraiseNum`,`isJoin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadingClub value) {
        // Slots are 1-based and follow the column order of createQuery(), so moving a column in
        // one place without the other shifts every value. For example, uid 7 keeps key 7 and
        // replaces any stored row 7.
        stmt.bindLong(1, value.getUid());
        // Null Strings are bound as SQL NULL explicitly, because bindString does not accept null.
        if (value.getImgs() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImgs());
        }
        if (value.getPostType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPostType());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickName());
        }
        if (value.getJoinTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJoinTime());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserid());
        }
        stmt.bindLong(7, value.getMaxMemberNum());
        if (value.getClubid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClubid());
        }
        if (value.getClubLogo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getClubLogo());
        }
        if (value.getClubName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getClubName());
        }
        stmt.bindLong(11, value.getMemberNum());
        if (value.getClubDesc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClubDesc());
        }
        stmt.bindLong(13, value.getFocusNum());
        stmt.bindLong(14, value.getFansNum());
        stmt.bindLong(15, value.getTotalPraiseNum());
        final int _tmp;
        // SQLite has no boolean type, so isJoin is stored as 1 for true and 0 for false.
        _tmp = value.isJoin() ? 1 : 0;
        stmt.bindLong(16, _tmp);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM readingclub";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<ReadingClub> readingClubs) {
    // If any row throws, endTransaction runs without setTransactionSuccessful, and every row of
    // this call is rolled back. An empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReadingClub.insert(readingClubs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction opens and released in finally after it
    // ends. It therefore goes back to the holder even when the delete throws.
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
