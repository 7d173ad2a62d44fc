/*
 * Persists per-chapter payment and unlock state in the pay table through Room, matched by book id,
 * chapter id and user id strings. The constructor builds three helpers on one RoomDatabase: an
 * insert-or-replace adapter, an update-by-uid adapter and a shared delete statement. Each write
 * method wraps its work in a transaction, so a multi-row insert or update fails as a whole.
 * Booleans are stored as 1/0 integers and read back as nonzero checks. queryPayById returns the
 * first matching row or null.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.Pay;

@SuppressWarnings("unchecked")
public class PayDao_Impl implements PayDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT OR REPLACE for Pay rows, reused by every insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPay;

  /**
   * Holds the compiled UPDATE that rewrites every column of the row whose uid equals the entity's
   * uid.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPay;

  /**
   * Holds the one shared DELETE statement that deletePayById borrows and returns on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePayById;

  public PayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPay = new EntityInsertionAdapter<Pay>(__db) {
      @Override
      public String createQuery() {
        // The 19 placeholders follow the column list in order, and bind fills indexes 1 to 19 to
        // match. A uid of 0 goes through nullif and is stored as NULL. A key collision replaces
        // the existing row.
        return "INSERT OR REPLACE INTO `pay`(`uid`,`bookId`,`chapterId`,`showShareButton`,`shareFee`,`unlockChapters`,`shareid`,`ext1`,`sceneNo`,`sceneInfo`,`remindMsg`,`sysBuyFlag`,`shareFlag`,`isAreadyShowGiveHint`,`isShowUnlockDialog`,`userId`,`showUnlockAll`,`sysBuyCoin`,`recFeeChapterNums`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pay value) {
        // Binding order must match the column list in the query; adding or moving a column means
        // changing the SQL and the bind indexes together.
        stmt.bindLong(1, value.getUid());
        if (value.getBookId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookId());
        }
        if (value.getChapterId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChapterId());
        }
        // Each boolean is bound as 1 for true and 0 for false, because the statement only takes
        // numbers, strings and NULL here.
        final int _tmp;
        _tmp = value.isShowShareButton() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShareFee() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getUnlockChapters() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnlockChapters());
        }
        if (value.getShareid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShareid());
        }
        if (value.getExt1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExt1());
        }
        if (value.getSceneNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSceneNo());
        }
        if (value.getSceneInfo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSceneInfo());
        }
        if (value.getRemindMsg() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemindMsg());
        }
        final int _tmp_2;
        _tmp_2 = value.isSysBuyFlag() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isShareFlag() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isAreadyShowGiveHint() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isShowUnlockDialog() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        if (value.getUserId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUserId());
        }
        final int _tmp_6;
        _tmp_6 = value.isShowUnlockAll() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        // sysBuyCoin and recFeeChapterNums are bound directly as numbers, without null checks.
        stmt.bindLong(18, value.getSysBuyCoin());
        stmt.bindLong(19, value.getRecFeeChapterNums());
      }
    };
    this.__updateAdapterOfPay = new EntityDeletionOrUpdateAdapter<Pay>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which ends the surrounding transaction
        // without committing.
        return "UPDATE OR ABORT `pay` SET `uid` = ?,`bookId` = ?,`chapterId` = ?,`showShareButton` = ?,`shareFee` = ?,`unlockChapters` = ?,`shareid` = ?,`ext1` = ?,`sceneNo` = ?,`sceneInfo` = ?,`remindMsg` = ?,`sysBuyFlag` = ?,`shareFlag` = ?,`isAreadyShowGiveHint` = ?,`isShowUnlockDialog` = ?,`userId` = ?,`showUnlockAll` = ?,`sysBuyCoin` = ?,`recFeeChapterNums` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pay value) {
        // uid is bound twice: at index 1 as the new value and at index 20 in the WHERE clause.
        // Both come from the same getter, so the row keeps its key. For example, a Pay with uid 7
        // rewrites only the row whose uid is 7.
        stmt.bindLong(1, value.getUid());
        if (value.getBookId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookId());
        }
        if (value.getChapterId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChapterId());
        }
        final int _tmp;
        _tmp = value.isShowShareButton() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShareFee() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getUnlockChapters() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnlockChapters());
        }
        if (value.getShareid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShareid());
        }
        if (value.getExt1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExt1());
        }
        if (value.getSceneNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSceneNo());
        }
        if (value.getSceneInfo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSceneInfo());
        }
        if (value.getRemindMsg() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemindMsg());
        }
        final int _tmp_2;
        _tmp_2 = value.isSysBuyFlag() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isShareFlag() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isAreadyShowGiveHint() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isShowUnlockDialog() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        if (value.getUserId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUserId());
        }
        final int _tmp_6;
        _tmp_6 = value.isShowUnlockAll() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        stmt.bindLong(18, value.getSysBuyCoin());
        stmt.bindLong(19, value.getRecFeeChapterNums());
        // A uid that matches no row updates nothing and raises no error.
        stmt.bindLong(20, value.getUid());
      }
    };
    this.__preparedStmtOfDeletePayById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pay WHERE bookId IN(?) AND chapterId IN(?)";
        return _query;
      }
    };
  }

  /**
   * All entities in the varargs array are inserted in one transaction. If any insert throws, none
   * of them are committed; an empty array commits nothing.
   */
  @Override
  public void insert(Pay... pays) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPay.insert(pays);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the update once per entity. The count of changed rows it returns is
   * discarded here.
   */
  @Override
  public void update(Pay... pays) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPay.handleMultiple(pays);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePayById(String bookId, String chapterId) {
    // The shared statement is borrowed before the transaction opens and released in the finally
    // block after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePayById.acquire();
    __db.beginTransaction();
    try {
      // Argument 1 fills bookId and argument 2 fills chapterId. A null for either binds NULL,
      // which matches no row, so nothing is deleted. userId is not part of this filter, so rows
      // for every user with that book and chapter are removed.
      int _argIndex = 1;
      if (bookId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, bookId);
      }
      _argIndex = 2;
      if (chapterId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, chapterId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePayById.release(_stmt);
    }
  }

  @Override
  public Pay queryPayById(String bookId, String chapterId, String userId) {
    // Each IN(?) with one argument acts as equality. All three values must match, and a null in
    // any of them makes the query return null.
    final String _sql = "SELECT * FROM pay WHERE bookId IN(?) AND chapterId IN(?) AND userId IN(?)";
    // The 3 is the number of bind arguments, taken from Room's statement pool and matching the
    // three placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // All 19 column indexes are resolved up front. A column missing from the table throws here,
      // before any row is checked.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfChapterId = _cursor.getColumnIndexOrThrow("chapterId");
      final int _cursorIndexOfShowShareButton = _cursor.getColumnIndexOrThrow("showShareButton");
      final int _cursorIndexOfShareFee = _cursor.getColumnIndexOrThrow("shareFee");
      final int _cursorIndexOfUnlockChapters = _cursor.getColumnIndexOrThrow("unlockChapters");
      final int _cursorIndexOfShareid = _cursor.getColumnIndexOrThrow("shareid");
      final int _cursorIndexOfExt1 = _cursor.getColumnIndexOrThrow("ext1");
      final int _cursorIndexOfSceneNo = _cursor.getColumnIndexOrThrow("sceneNo");
      final int _cursorIndexOfSceneInfo = _cursor.getColumnIndexOrThrow("sceneInfo");
      final int _cursorIndexOfRemindMsg = _cursor.getColumnIndexOrThrow("remindMsg");
      final int _cursorIndexOfSysBuyFlag = _cursor.getColumnIndexOrThrow("sysBuyFlag");
      final int _cursorIndexOfShareFlag = _cursor.getColumnIndexOrThrow("shareFlag");
      final int _cursorIndexOfIsAreadyShowGiveHint = _cursor.getColumnIndexOrThrow("isAreadyShowGiveHint");
      final int _cursorIndexOfIsShowUnlockDialog = _cursor.getColumnIndexOrThrow("isShowUnlockDialog");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfShowUnlockAll = _cursor.getColumnIndexOrThrow("showUnlockAll");
      final int _cursorIndexOfSysBuyCoin = _cursor.getColumnIndexOrThrow("sysBuyCoin");
      final int _cursorIndexOfRecFeeChapterNums = _cursor.getColumnIndexOrThrow("recFeeChapterNums");
      final Pay _result;
      // Only the first row is read; more rows for the same book, chapter and user are ignored. No
      // rows gives null.
      if(_cursor.moveToFirst()) {
        _result = new Pay();
        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
        _result.setBookId(_cursor.getString(_cursorIndexOfBookId));
        _result.setChapterId(_cursor.getString(_cursorIndexOfChapterId));
        // Stored integers become booleans by a nonzero test, so 1, and any other nonzero value,
        // reads as true and 0 reads as false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowShareButton);
        _result.setShowShareButton(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShareFee);
        _result.setShareFee(_tmp_1 != 0);
        _result.setUnlockChapters(_cursor.getString(_cursorIndexOfUnlockChapters));
        _result.setShareid(_cursor.getString(_cursorIndexOfShareid));
        _result.setExt1(_cursor.getString(_cursorIndexOfExt1));
        _result.setSceneNo(_cursor.getString(_cursorIndexOfSceneNo));
        _result.setSceneInfo(_cursor.getString(_cursorIndexOfSceneInfo));
        _result.setRemindMsg(_cursor.getString(_cursorIndexOfRemindMsg));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSysBuyFlag);
        _result.setSysBuyFlag(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShareFlag);
        _result.setShareFlag(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAreadyShowGiveHint);
        _result.setAreadyShowGiveHint(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsShowUnlockDialog);
        _result.setShowUnlockDialog(_tmp_5 != 0);
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowUnlockAll);
        _result.setShowUnlockAll(_tmp_6 != 0);
        // getInt is used for the numeric columns; a NULL stored there reads back as 0.
        _result.setSysBuyCoin(_cursor.getInt(_cursorIndexOfSysBuyCoin));
        _result.setRecFeeChapterNums(_cursor.getInt(_cursorIndexOfRecFeeChapterNums));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, so an exception thrown while
      // mapping rows still frees both.
      _cursor.close();
      _statement.release();
    }
  }
}
