/*
 * Stores BookSubscribeEntry objects in the booksubscribeentry table and reads them back, using the
 * Room database handed to the constructor. The constructor builds four reusable statement holders
 * once, and every insert, update and delete method wraps its write in its own transaction, so a
 * batch is either stored whole or rolled back. Inserts and updates fill 42 placeholders by
 * position, in the column order written in their SQL, while reads look up each of the 42 columns
 * by name. getBookSubscribeEntry defers its query until an RxJava subscriber arrives, whereas
 * queryBookSubscribeById runs at once on the calling thread.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.BookSubscribeEntry;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements BookSubscribeDao over one RoomDatabase; all statement holders are final and built in
 * the constructor, so an instance is ready to use as soon as it is constructed.
 */
public class BookSubscribeDao_Impl implements BookSubscribeDao {
  /**
   * The database every method runs against; it supplies the transactions, the cursors for reads
   * and the compiled statements the adapters and shared statements reuse.
   */
  private final RoomDatabase __db;

  /**
   * Builds and reuses the INSERT OR REPLACE statement; it is shared by both insert overloads, so
   * the column list and bind order it holds apply to single entries and to lists alike.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBookSubscribeEntry;

  /**
   * Builds and reuses the UPDATE statement keyed on uuid; update() hands every entry to it in
   * turn.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBookSubscribeEntry;

  /**
   * Holds the statement that empties the whole table; it is borrowed with acquire and handed back
   * with release on each call to delete().
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Holds the statement that deletes rows matching one objectid; the suffix only keeps it apart
   * from the no-argument delete statement above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  /**
   * Creates the statement holders but compiles nothing yet; each adapter or shared statement turns
   * its SQL into a statement when it is first used against the database.
   */
  public BookSubscribeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookSubscribeEntry = new EntityInsertionAdapter<BookSubscribeEntry>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing one on a unique or primary key
        // constraint replace the old row instead of failing, so re-inserting an entry with the
        // same key leaves one row holding the newer values. The first placeholder is wrapped in
        // nullif(?, 0), so a uuid of 0 is written as NULL; if uuid is an INTEGER PRIMARY KEY,
        // SQLite then picks a fresh key for the row.
        return "INSERT OR REPLACE INTO `booksubscribeentry`(`uuid`,`coverImg`,`totalfee`,`feeflag`,`isTop`,`chapterid`,`chargeType`,`description`,`position`,`type`,`bookName`,`objectid`,`bookid`,`clubLogo`,`newCharpterName`,`createStatus`,`charpterName`,`newcharpterid`,`clubName`,`authorizeid`,`publish`,`author`,`deskPic`,`clubPic`,`editTime`,`unReadNum`,`notice`,`lastMessage`,`postType`,`userRole`,`bookmenuid`,`newBookNum`,`menuTitle`,`menuType`,`menuDesc`,`userid`,`nickName`,`bookNum`,`praiseNum`,`browseNum`,`bookImgs`,`lastRelease`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entry into the 42 placeholders of the insert SQL, slot n going to the n-th
      // column in its list; a column added to the SQL needs a matching bind at the same position
      // here, or every later value lands in the wrong column.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookSubscribeEntry value) {
        // The uuid goes in slot 1, which the SQL passes through nullif: a uuid of 12 is stored as
        // 12, while a uuid of 0 becomes NULL.
        stmt.bindLong(1, value.getUuid());
        // Each String property is checked before binding: a null value is bound as SQL NULL,
        // anything else as text, so null fields store NULL rather than failing.
        if (value.getCoverImg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCoverImg());
        }
        if (value.getTotalfee() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTotalfee());
        }
        if (value.getFeeflag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFeeflag());
        }
        if (value.getIsTop() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIsTop());
        }
        if (value.getChapterid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChapterid());
        }
        if (value.getChargeType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChargeType());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        // Numeric properties such as position are bound with bindLong and have no null branch, so
        // each always receives a number.
        stmt.bindLong(9, value.getPosition());
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getBookName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBookName());
        }
        if (value.getObjectid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getObjectid());
        }
        if (value.getBookid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBookid());
        }
        if (value.getClubLogo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getClubLogo());
        }
        if (value.getNewCharpterName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNewCharpterName());
        }
        if (value.getCreateStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCreateStatus());
        }
        if (value.getCharpterName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCharpterName());
        }
        if (value.getNewcharpterid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNewcharpterid());
        }
        if (value.getClubName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getClubName());
        }
        if (value.getAuthorizeid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAuthorizeid());
        }
        if (value.getPublish() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPublish());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAuthor());
        }
        if (value.getDeskPic() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeskPic());
        }
        if (value.getClubPic() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getClubPic());
        }
        if (value.getEditTime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getEditTime());
        }
        // Slot 26 holds unReadNum, which is bound as a number like position.
        stmt.bindLong(26, value.getUnReadNum());
        if (value.getNotice() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getNotice());
        }
        if (value.getLastMessage() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLastMessage());
        }
        // postType and userRole are read as plain fields rather than through getters, so both must
        // stay visible to this package for the binding to compile.
        if (value.postType == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.postType);
        }
        if (value.userRole == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.userRole);
        }
        if (value.getBookmenuid() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getBookmenuid());
        }
        // Slot 32 holds newBookNum, bound as a number.
        stmt.bindLong(32, value.getNewBookNum());
        if (value.getMenuTitle() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getMenuTitle());
        }
        if (value.getMenuType() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getMenuType());
        }
        if (value.getMenuDesc() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getMenuDesc());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getUserid());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getNickName());
        }
        // Slots 38 to 40 take the three counters bookNum, praiseNum and browseNum in that order,
        // matching the order of those columns in the insert SQL.
        stmt.bindLong(38, value.getBookNum());
        stmt.bindLong(39, value.getPraiseNum());
        stmt.bindLong(40, value.getBrowseNum());
        if (value.getBookImgs() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getBookImgs());
        }
        // Slot 42 is the last placeholder of the insert SQL; no further bind may follow here.
        if (value.getLastRelease() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getLastRelease());
        }
      }
    };
    this.__updateAdapterOfBookSubscribeEntry = new EntityDeletionOrUpdateAdapter<BookSubscribeEntry>(__db) {
      @Override
      public String createQuery() {
        // Writes every column, uuid included, into the row whose uuid equals the 43rd placeholder.
        // OR ABORT means a constraint violation stops this statement and throws; since update()
        // then never marks its transaction successful, earlier entries of the same call are rolled
        // back as well. An entry whose uuid matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `booksubscribeentry` SET `uuid` = ?,`coverImg` = ?,`totalfee` = ?,`feeflag` = ?,`isTop` = ?,`chapterid` = ?,`chargeType` = ?,`description` = ?,`position` = ?,`type` = ?,`bookName` = ?,`objectid` = ?,`bookid` = ?,`clubLogo` = ?,`newCharpterName` = ?,`createStatus` = ?,`charpterName` = ?,`newcharpterid` = ?,`clubName` = ?,`authorizeid` = ?,`publish` = ?,`author` = ?,`deskPic` = ?,`clubPic` = ?,`editTime` = ?,`unReadNum` = ?,`notice` = ?,`lastMessage` = ?,`postType` = ?,`userRole` = ?,`bookmenuid` = ?,`newBookNum` = ?,`menuTitle` = ?,`menuType` = ?,`menuDesc` = ?,`userid` = ?,`nickName` = ?,`bookNum` = ?,`praiseNum` = ?,`browseNum` = ?,`bookImgs` = ?,`lastRelease` = ? WHERE `uuid` = ?";
      }

      // Fills the 42 SET placeholders in the same order and way as the insert binding, then
      // repeats the uuid for the WHERE clause, giving 43 bound values in all.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookSubscribeEntry value) {
        // Here uuid is bound directly, with no nullif, so an entry whose uuid is 0 matches only a
        // row whose stored uuid is 0.
        stmt.bindLong(1, value.getUuid());
        if (value.getCoverImg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCoverImg());
        }
        if (value.getTotalfee() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTotalfee());
        }
        if (value.getFeeflag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFeeflag());
        }
        if (value.getIsTop() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIsTop());
        }
        if (value.getChapterid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChapterid());
        }
        if (value.getChargeType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChargeType());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        stmt.bindLong(9, value.getPosition());
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getBookName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBookName());
        }
        if (value.getObjectid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getObjectid());
        }
        if (value.getBookid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBookid());
        }
        if (value.getClubLogo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getClubLogo());
        }
        if (value.getNewCharpterName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNewCharpterName());
        }
        if (value.getCreateStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCreateStatus());
        }
        if (value.getCharpterName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCharpterName());
        }
        if (value.getNewcharpterid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNewcharpterid());
        }
        if (value.getClubName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getClubName());
        }
        if (value.getAuthorizeid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAuthorizeid());
        }
        if (value.getPublish() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPublish());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAuthor());
        }
        if (value.getDeskPic() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeskPic());
        }
        if (value.getClubPic() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getClubPic());
        }
        if (value.getEditTime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getEditTime());
        }
        stmt.bindLong(26, value.getUnReadNum());
        if (value.getNotice() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getNotice());
        }
        if (value.getLastMessage() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLastMessage());
        }
        // As in the insert binding, postType and userRole are read as fields, not through getters.
        if (value.postType == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.postType);
        }
        if (value.userRole == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.userRole);
        }
        if (value.getBookmenuid() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getBookmenuid());
        }
        stmt.bindLong(32, value.getNewBookNum());
        if (value.getMenuTitle() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getMenuTitle());
        }
        if (value.getMenuType() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getMenuType());
        }
        if (value.getMenuDesc() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getMenuDesc());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getUserid());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getNickName());
        }
        stmt.bindLong(38, value.getBookNum());
        stmt.bindLong(39, value.getPraiseNum());
        stmt.bindLong(40, value.getBrowseNum());
        if (value.getBookImgs() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getBookImgs());
        }
        if (value.getLastRelease() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getLastRelease());
        }
        // The WHERE value is the entry's own uuid, so SET uuid writes the value the row already
        // has: for an entry with uuid 7, the row with uuid 7 is rewritten and keeps 7. The update
        // cannot move a row to a new uuid.
        stmt.bindLong(43, value.getUuid());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row; on an empty table it succeeds and removes
        // nothing.
        final String _query = "DELETE FROM booksubscribeentry";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IN with a single placeholder matches rows whose objectid equals the bound value, so
        // every row sharing that objectid is removed, not just the first.
        final String _query = "DELETE FROM booksubscribeentry WHERE objectid IN(?)";
        return _query;
      }
    };
  }

  /**
   * Inserts every entry of the list in one transaction: if any row throws, endTransaction runs
   * without the success mark and none of the list is kept. An empty list opens and commits a
   * transaction that writes nothing.
   */
  @Override
  public void insert(List<BookSubscribeEntry> entry) {
    // The transaction groups the adapter's per-entry inserts, so a reader never sees only part of
    // the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookSubscribeEntry.insert(entry);
      // Reached only when every insert returned without throwing; an exception skips it and leaves
      // the transaction unmarked.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike; it commits when the success mark was set and rolls back
      // otherwise, then the exception, if any, carries on to the caller.
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing insert as the list form, for entries passed one by one or as an array;
   * calling it with no arguments writes nothing.
   */
  @Override
  public void insert(BookSubscribeEntry... entry) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookSubscribeEntry.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each given entry by uuid inside one transaction, so a failure on any entry undoes the
   * updates already applied in this call.
   */
  @Override
  public void update(BookSubscribeEntry... entry) {
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the update once per entry and returns the number of rows
      // changed, which this method discards; callers cannot tell whether any row matched.
      __updateAdapterOfBookSubscribeEntry.handleMultiple(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in a transaction; no row survives a successful call.
   */
  @Override
  public void delete() {
    // Borrowed before the transaction starts and returned in the finally block, so the shared
    // compiled statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows went, but the count is not passed back to the
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement to its holder only once the
      // transaction is finished, committed or rolled back.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Deletes all rows whose objectid equals the argument, inside a transaction, reusing the shared
   * statement for that SQL.
   */
  @Override
  public void delete(String objectid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    __db.beginTransaction();
    try {
      // The SQL has one placeholder, so the argument always goes in slot 1.
      int _argIndex = 1;
      // A null objectid is bound as SQL NULL; since objectid IN (NULL) is never true in SQL, such
      // a call deletes nothing, even from rows whose objectid is NULL.
      if (objectid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, objectid);
      }
      // Runs the delete with the bound objectid; removing no rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back after the transaction has ended, on success and on failure alike.
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  /**
   * Returns a Single that, each time it is subscribed to, reads the whole table and emits it as a
   * list of entries; with no rows it emits an empty list rather than an error. The call itself
   * touches no data, so the subscriber's scheduler decides which thread does the read.
   */
  @Override
  public Single<List<BookSubscribeEntry>> getBookSubscribeEntry() {
    final String _sql = "SELECT * FROM booksubscribeentry";
    // The query object is acquired here, once, with 0 bound arguments, and is shared by every
    // subscription of the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable delays the query until subscription, so each subscriber sees the table as it is
    // at that moment, not as it was when this method was called.
    return Single.fromCallable(new Callable<List<BookSubscribeEntry>>() {
      // Runs the query and turns each row into an entry; any exception thrown here, such as a
      // missing column, reaches the subscriber as an error.
      @Override
      public List<BookSubscribeEntry> call() throws Exception {
        // The cursor is opened outside the try, so if the query itself throws there is no cursor
        // to close.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are found by name once, before the row loop; getColumnIndexOrThrow
          // throws IllegalArgumentException if the table lacks a column, so every one of the 42
          // names must exist.
          final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
          final int _cursorIndexOfCoverImg = _cursor.getColumnIndexOrThrow("coverImg");
          final int _cursorIndexOfTotalfee = _cursor.getColumnIndexOrThrow("totalfee");
          final int _cursorIndexOfFeeflag = _cursor.getColumnIndexOrThrow("feeflag");
          final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
          final int _cursorIndexOfChapterid = _cursor.getColumnIndexOrThrow("chapterid");
          final int _cursorIndexOfChargeType = _cursor.getColumnIndexOrThrow("chargeType");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookName = _cursor.getColumnIndexOrThrow("bookName");
          final int _cursorIndexOfObjectid = _cursor.getColumnIndexOrThrow("objectid");
          final int _cursorIndexOfBookid = _cursor.getColumnIndexOrThrow("bookid");
          final int _cursorIndexOfClubLogo = _cursor.getColumnIndexOrThrow("clubLogo");
          final int _cursorIndexOfNewCharpterName = _cursor.getColumnIndexOrThrow("newCharpterName");
          final int _cursorIndexOfCreateStatus = _cursor.getColumnIndexOrThrow("createStatus");
          final int _cursorIndexOfCharpterName = _cursor.getColumnIndexOrThrow("charpterName");
          final int _cursorIndexOfNewcharpterid = _cursor.getColumnIndexOrThrow("newcharpterid");
          final int _cursorIndexOfClubName = _cursor.getColumnIndexOrThrow("clubName");
          final int _cursorIndexOfAuthorizeid = _cursor.getColumnIndexOrThrow("authorizeid");
          final int _cursorIndexOfPublish = _cursor.getColumnIndexOrThrow("publish");
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
          final int _cursorIndexOfDeskPic = _cursor.getColumnIndexOrThrow("deskPic");
          final int _cursorIndexOfClubPic = _cursor.getColumnIndexOrThrow("clubPic");
          final int _cursorIndexOfEditTime = _cursor.getColumnIndexOrThrow("editTime");
          final int _cursorIndexOfUnReadNum = _cursor.getColumnIndexOrThrow("unReadNum");
          final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
          final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("lastMessage");
          final int _cursorIndexOfPostType = _cursor.getColumnIndexOrThrow("postType");
          final int _cursorIndexOfUserRole = _cursor.getColumnIndexOrThrow("userRole");
          final int _cursorIndexOfBookmenuid = _cursor.getColumnIndexOrThrow("bookmenuid");
          final int _cursorIndexOfNewBookNum = _cursor.getColumnIndexOrThrow("newBookNum");
          final int _cursorIndexOfMenuTitle = _cursor.getColumnIndexOrThrow("menuTitle");
          final int _cursorIndexOfMenuType = _cursor.getColumnIndexOrThrow("menuType");
          final int _cursorIndexOfMenuDesc = _cursor.getColumnIndexOrThrow("menuDesc");
          final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
          final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
          final int _cursorIndexOfBookNum = _cursor.getColumnIndexOrThrow("bookNum");
          final int _cursorIndexOfPraiseNum = _cursor.getColumnIndexOrThrow("praiseNum");
          final int _cursorIndexOfBrowseNum = _cursor.getColumnIndexOrThrow("browseNum");
          final int _cursorIndexOfBookImgs = _cursor.getColumnIndexOrThrow("bookImgs");
          final int _cursorIndexOfLastRelease = _cursor.getColumnIndexOrThrow("lastRelease");
          // Sized from the row count so that adding every row fits without the list growing.
          final List<BookSubscribeEntry> _result = new ArrayList<BookSubscribeEntry>(_cursor.getCount());
          // Walks the rows from first to last, in the order SQLite returns them; the query has no
          // ORDER BY, so that order is not fixed by this code.
          while(_cursor.moveToNext()) {
            final BookSubscribeEntry _item;
            // A fresh entry is created per row, so no two list items share an object.
            _item = new BookSubscribeEntry();
            final int _tmpUuid;
            // getInt returns 0 when the column is NULL, so a row stored with a NULL uuid or number
            // reads back as 0.
            _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
            _item.setUuid(_tmpUuid);
            final String _tmpCoverImg;
            // getString returns null for a NULL column, so String properties round-trip nulls
            // written by the insert binding.
            _tmpCoverImg = _cursor.getString(_cursorIndexOfCoverImg);
            _item.setCoverImg(_tmpCoverImg);
            final String _tmpTotalfee;
            _tmpTotalfee = _cursor.getString(_cursorIndexOfTotalfee);
            _item.setTotalfee(_tmpTotalfee);
            final String _tmpFeeflag;
            _tmpFeeflag = _cursor.getString(_cursorIndexOfFeeflag);
            _item.setFeeflag(_tmpFeeflag);
            final String _tmpIsTop;
            _tmpIsTop = _cursor.getString(_cursorIndexOfIsTop);
            _item.setIsTop(_tmpIsTop);
            final String _tmpChapterid;
            _tmpChapterid = _cursor.getString(_cursorIndexOfChapterid);
            _item.setChapterid(_tmpChapterid);
            final String _tmpChargeType;
            _tmpChargeType = _cursor.getString(_cursorIndexOfChargeType);
            _item.setChargeType(_tmpChargeType);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpBookName;
            _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
            _item.setBookName(_tmpBookName);
            final String _tmpObjectid;
            _tmpObjectid = _cursor.getString(_cursorIndexOfObjectid);
            _item.setObjectid(_tmpObjectid);
            final String _tmpBookid;
            _tmpBookid = _cursor.getString(_cursorIndexOfBookid);
            _item.setBookid(_tmpBookid);
            final String _tmpClubLogo;
            _tmpClubLogo = _cursor.getString(_cursorIndexOfClubLogo);
            _item.setClubLogo(_tmpClubLogo);
            final String _tmpNewCharpterName;
            _tmpNewCharpterName = _cursor.getString(_cursorIndexOfNewCharpterName);
            _item.setNewCharpterName(_tmpNewCharpterName);
            final String _tmpCreateStatus;
            _tmpCreateStatus = _cursor.getString(_cursorIndexOfCreateStatus);
            _item.setCreateStatus(_tmpCreateStatus);
            final String _tmpCharpterName;
            _tmpCharpterName = _cursor.getString(_cursorIndexOfCharpterName);
            _item.setCharpterName(_tmpCharpterName);
            final String _tmpNewcharpterid;
            _tmpNewcharpterid = _cursor.getString(_cursorIndexOfNewcharpterid);
            _item.setNewcharpterid(_tmpNewcharpterid);
            final String _tmpClubName;
            _tmpClubName = _cursor.getString(_cursorIndexOfClubName);
            _item.setClubName(_tmpClubName);
            final String _tmpAuthorizeid;
            _tmpAuthorizeid = _cursor.getString(_cursorIndexOfAuthorizeid);
            _item.setAuthorizeid(_tmpAuthorizeid);
            final String _tmpPublish;
            _tmpPublish = _cursor.getString(_cursorIndexOfPublish);
            _item.setPublish(_tmpPublish);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            _item.setAuthor(_tmpAuthor);
            final String _tmpDeskPic;
            _tmpDeskPic = _cursor.getString(_cursorIndexOfDeskPic);
            _item.setDeskPic(_tmpDeskPic);
            final String _tmpClubPic;
            _tmpClubPic = _cursor.getString(_cursorIndexOfClubPic);
            _item.setClubPic(_tmpClubPic);
            final String _tmpEditTime;
            _tmpEditTime = _cursor.getString(_cursorIndexOfEditTime);
            _item.setEditTime(_tmpEditTime);
            final int _tmpUnReadNum;
            _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
            _item.setUnReadNum(_tmpUnReadNum);
            final String _tmpNotice;
            _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
            _item.setNotice(_tmpNotice);
            final String _tmpLastMessage;
            _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            _item.setLastMessage(_tmpLastMessage);
            final String _tmpPostType;
            _tmpPostType = _cursor.getString(_cursorIndexOfPostType);
            // postType and userRole are assigned as fields, mirroring the way the bindings read
            // them.
            _item.postType = _tmpPostType;
            final String _tmpUserRole;
            _tmpUserRole = _cursor.getString(_cursorIndexOfUserRole);
            _item.userRole = _tmpUserRole;
            final String _tmpBookmenuid;
            _tmpBookmenuid = _cursor.getString(_cursorIndexOfBookmenuid);
            _item.setBookmenuid(_tmpBookmenuid);
            final int _tmpNewBookNum;
            _tmpNewBookNum = _cursor.getInt(_cursorIndexOfNewBookNum);
            _item.setNewBookNum(_tmpNewBookNum);
            final String _tmpMenuTitle;
            _tmpMenuTitle = _cursor.getString(_cursorIndexOfMenuTitle);
            _item.setMenuTitle(_tmpMenuTitle);
            final String _tmpMenuType;
            _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
            _item.setMenuType(_tmpMenuType);
            final String _tmpMenuDesc;
            _tmpMenuDesc = _cursor.getString(_cursorIndexOfMenuDesc);
            _item.setMenuDesc(_tmpMenuDesc);
            final String _tmpUserid;
            _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            _item.setUserid(_tmpUserid);
            final String _tmpNickName;
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            _item.setNickName(_tmpNickName);
            final int _tmpBookNum;
            _tmpBookNum = _cursor.getInt(_cursorIndexOfBookNum);
            _item.setBookNum(_tmpBookNum);
            final int _tmpPraiseNum;
            _tmpPraiseNum = _cursor.getInt(_cursorIndexOfPraiseNum);
            _item.setPraiseNum(_tmpPraiseNum);
            final int _tmpBrowseNum;
            _tmpBrowseNum = _cursor.getInt(_cursorIndexOfBrowseNum);
            _item.setBrowseNum(_tmpBrowseNum);
            final String _tmpBookImgs;
            _tmpBookImgs = _cursor.getString(_cursorIndexOfBookImgs);
            _item.setBookImgs(_tmpBookImgs);
            final String _tmpLastRelease;
            _tmpLastRelease = _cursor.getString(_cursorIndexOfLastRelease);
            _item.setLastRelease(_tmpLastRelease);
            // Each entry is added only after all 42 columns are copied into it.
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closes the cursor whether the loop finished or threw, so the underlying database
          // cursor is freed on every path.
          _cursor.close();
        }
      }

      // Returns the shared query object to Room's pool once the callable is garbage collected;
      // until then every subscription reuses it, so it must not be released after the first run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the first row whose objectid equals value, built into a new entry, or null when no row
   * matches. The read runs immediately on the caller's thread.
   */
  @Override
  public BookSubscribeEntry queryBookSubscribeById(String value) {
    final String _sql = "SELECT * FROM BookSubscribeEntry WHERE objectid IN(?)";
    // Acquires a pooled query object sized for one bound argument, matching the single placeholder
    // in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null value is bound as SQL NULL, and objectid IN (NULL) matches no row, so a null argument
    // always leads to a null result.
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    // Runs at once; unlike getBookSubscribeEntry, nothing is deferred here.
    final Cursor _cursor = __db.query(_statement);
    try {
      // As in the list query, every column index is resolved by name before any row is read, and a
      // missing column throws.
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfCoverImg = _cursor.getColumnIndexOrThrow("coverImg");
      final int _cursorIndexOfTotalfee = _cursor.getColumnIndexOrThrow("totalfee");
      final int _cursorIndexOfFeeflag = _cursor.getColumnIndexOrThrow("feeflag");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfChapterid = _cursor.getColumnIndexOrThrow("chapterid");
      final int _cursorIndexOfChargeType = _cursor.getColumnIndexOrThrow("chargeType");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfBookName = _cursor.getColumnIndexOrThrow("bookName");
      final int _cursorIndexOfObjectid = _cursor.getColumnIndexOrThrow("objectid");
      final int _cursorIndexOfBookid = _cursor.getColumnIndexOrThrow("bookid");
      final int _cursorIndexOfClubLogo = _cursor.getColumnIndexOrThrow("clubLogo");
      final int _cursorIndexOfNewCharpterName = _cursor.getColumnIndexOrThrow("newCharpterName");
      final int _cursorIndexOfCreateStatus = _cursor.getColumnIndexOrThrow("createStatus");
      final int _cursorIndexOfCharpterName = _cursor.getColumnIndexOrThrow("charpterName");
      final int _cursorIndexOfNewcharpterid = _cursor.getColumnIndexOrThrow("newcharpterid");
      final int _cursorIndexOfClubName = _cursor.getColumnIndexOrThrow("clubName");
      final int _cursorIndexOfAuthorizeid = _cursor.getColumnIndexOrThrow("authorizeid");
      final int _cursorIndexOfPublish = _cursor.getColumnIndexOrThrow("publish");
      final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
      final int _cursorIndexOfDeskPic = _cursor.getColumnIndexOrThrow("deskPic");
      final int _cursorIndexOfClubPic = _cursor.getColumnIndexOrThrow("clubPic");
      final int _cursorIndexOfEditTime = _cursor.getColumnIndexOrThrow("editTime");
      final int _cursorIndexOfUnReadNum = _cursor.getColumnIndexOrThrow("unReadNum");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("lastMessage");
      final int _cursorIndexOfPostType = _cursor.getColumnIndexOrThrow("postType");
      final int _cursorIndexOfUserRole = _cursor.getColumnIndexOrThrow("userRole");
      final int _cursorIndexOfBookmenuid = _cursor.getColumnIndexOrThrow("bookmenuid");
      final int _cursorIndexOfNewBookNum = _cursor.getColumnIndexOrThrow("newBookNum");
      final int _cursorIndexOfMenuTitle = _cursor.getColumnIndexOrThrow("menuTitle");
      final int _cursorIndexOfMenuType = _cursor.getColumnIndexOrThrow("menuType");
      final int _cursorIndexOfMenuDesc = _cursor.getColumnIndexOrThrow("menuDesc");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfBookNum = _cursor.getColumnIndexOrThrow("bookNum");
      final int _cursorIndexOfPraiseNum = _cursor.getColumnIndexOrThrow("praiseNum");
      final int _cursorIndexOfBrowseNum = _cursor.getColumnIndexOrThrow("browseNum");
      final int _cursorIndexOfBookImgs = _cursor.getColumnIndexOrThrow("bookImgs");
      final int _cursorIndexOfLastRelease = _cursor.getColumnIndexOrThrow("lastRelease");
      final BookSubscribeEntry _result;
      // moveToFirst is false on an empty result, which leads to the null branch; when several rows
      // share the objectid only the first is read and the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new BookSubscribeEntry();
        final int _tmpUuid;
        // Copies the columns by the same rules as the list query: a NULL number becomes 0 and a
        // NULL string becomes null.
        _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
        final String _tmpCoverImg;
        _tmpCoverImg = _cursor.getString(_cursorIndexOfCoverImg);
        _result.setCoverImg(_tmpCoverImg);
        final String _tmpTotalfee;
        _tmpTotalfee = _cursor.getString(_cursorIndexOfTotalfee);
        _result.setTotalfee(_tmpTotalfee);
        final String _tmpFeeflag;
        _tmpFeeflag = _cursor.getString(_cursorIndexOfFeeflag);
        _result.setFeeflag(_tmpFeeflag);
        final String _tmpIsTop;
        _tmpIsTop = _cursor.getString(_cursorIndexOfIsTop);
        _result.setIsTop(_tmpIsTop);
        final String _tmpChapterid;
        _tmpChapterid = _cursor.getString(_cursorIndexOfChapterid);
        _result.setChapterid(_tmpChapterid);
        final String _tmpChargeType;
        _tmpChargeType = _cursor.getString(_cursorIndexOfChargeType);
        _result.setChargeType(_tmpChargeType);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.setPosition(_tmpPosition);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpBookName;
        _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        _result.setBookName(_tmpBookName);
        final String _tmpObjectid;
        _tmpObjectid = _cursor.getString(_cursorIndexOfObjectid);
        _result.setObjectid(_tmpObjectid);
        final String _tmpBookid;
        _tmpBookid = _cursor.getString(_cursorIndexOfBookid);
        _result.setBookid(_tmpBookid);
        final String _tmpClubLogo;
        _tmpClubLogo = _cursor.getString(_cursorIndexOfClubLogo);
        _result.setClubLogo(_tmpClubLogo);
        final String _tmpNewCharpterName;
        _tmpNewCharpterName = _cursor.getString(_cursorIndexOfNewCharpterName);
        _result.setNewCharpterName(_tmpNewCharpterName);
        final String _tmpCreateStatus;
        _tmpCreateStatus = _cursor.getString(_cursorIndexOfCreateStatus);
        _result.setCreateStatus(_tmpCreateStatus);
        final String _tmpCharpterName;
        _tmpCharpterName = _cursor.getString(_cursorIndexOfCharpterName);
        _result.setCharpterName(_tmpCharpterName);
        final String _tmpNewcharpterid;
        _tmpNewcharpterid = _cursor.getString(_cursorIndexOfNewcharpterid);
        _result.setNewcharpterid(_tmpNewcharpterid);
        final String _tmpClubName;
        _tmpClubName = _cursor.getString(_cursorIndexOfClubName);
        _result.setClubName(_tmpClubName);
        final String _tmpAuthorizeid;
        _tmpAuthorizeid = _cursor.getString(_cursorIndexOfAuthorizeid);
        _result.setAuthorizeid(_tmpAuthorizeid);
        final String _tmpPublish;
        _tmpPublish = _cursor.getString(_cursorIndexOfPublish);
        _result.setPublish(_tmpPublish);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _result.setAuthor(_tmpAuthor);
        final String _tmpDeskPic;
        _tmpDeskPic = _cursor.getString(_cursorIndexOfDeskPic);
        _result.setDeskPic(_tmpDeskPic);
        final String _tmpClubPic;
        _tmpClubPic = _cursor.getString(_cursorIndexOfClubPic);
        _result.setClubPic(_tmpClubPic);
        final String _tmpEditTime;
        _tmpEditTime = _cursor.getString(_cursorIndexOfEditTime);
        _result.setEditTime(_tmpEditTime);
        final int _tmpUnReadNum;
        _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
        _result.setUnReadNum(_tmpUnReadNum);
        final String _tmpNotice;
        _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
        _result.setNotice(_tmpNotice);
        final String _tmpLastMessage;
        _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        _result.setLastMessage(_tmpLastMessage);
        final String _tmpPostType;
        _tmpPostType = _cursor.getString(_cursorIndexOfPostType);
        // postType and userRole are assigned directly as fields, as in the list query.
        _result.postType = _tmpPostType;
        final String _tmpUserRole;
        _tmpUserRole = _cursor.getString(_cursorIndexOfUserRole);
        _result.userRole = _tmpUserRole;
        final String _tmpBookmenuid;
        _tmpBookmenuid = _cursor.getString(_cursorIndexOfBookmenuid);
        _result.setBookmenuid(_tmpBookmenuid);
        final int _tmpNewBookNum;
        _tmpNewBookNum = _cursor.getInt(_cursorIndexOfNewBookNum);
        _result.setNewBookNum(_tmpNewBookNum);
        final String _tmpMenuTitle;
        _tmpMenuTitle = _cursor.getString(_cursorIndexOfMenuTitle);
        _result.setMenuTitle(_tmpMenuTitle);
        final String _tmpMenuType;
        _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
        _result.setMenuType(_tmpMenuType);
        final String _tmpMenuDesc;
        _tmpMenuDesc = _cursor.getString(_cursorIndexOfMenuDesc);
        _result.setMenuDesc(_tmpMenuDesc);
        final String _tmpUserid;
        _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        _result.setUserid(_tmpUserid);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final int _tmpBookNum;
        _tmpBookNum = _cursor.getInt(_cursorIndexOfBookNum);
        _result.setBookNum(_tmpBookNum);
        final int _tmpPraiseNum;
        _tmpPraiseNum = _cursor.getInt(_cursorIndexOfPraiseNum);
        _result.setPraiseNum(_tmpPraiseNum);
        final int _tmpBrowseNum;
        _tmpBrowseNum = _cursor.getInt(_cursorIndexOfBrowseNum);
        _result.setBrowseNum(_tmpBrowseNum);
        final String _tmpBookImgs;
        _tmpBookImgs = _cursor.getString(_cursorIndexOfBookImgs);
        _result.setBookImgs(_tmpBookImgs);
        final String _tmpLastRelease;
        _tmpLastRelease = _cursor.getString(_cursorIndexOfLastRelease);
        _result.setLastRelease(_tmpLastRelease);
      } else {
        // No matching row gives null, not an exception, so callers must check the result before
        // using it.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query object are released in finally, so the same cleanup
      // happens whether a row was found, none was found, or reading threw.
      _cursor.close();
      _statement.release();
    }
  }
}
