/*
 * Implements the catalog DAO on a RoomDatabase. Each read acquires a pooled RoomSQLiteQuery, binds
 * its arguments, maps every cursor row onto a new BookCatalog field by field, and closes the
 * cursor and releases the query in finally. Each write runs in a transaction that is marked
 * successful only after the statement finishes, so an exception rolls the whole call back. Insert
 * and update go through entity adapters whose bind methods must fill parameters in the exact
 * column order of their SQL. The two deletes reuse shared compiled statements that are acquired
 * and released around each call, and the column list recurs in both SQL strings, both bind methods
 * and all three readers, so a schema change must touch every one of them.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.BookCatalog;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for `book_catalog`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class BookCatalogDao_Impl implements BookCatalogDao {
  /**
   * The database that every query, adapter and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement. It is compiled once and re-bound for each entity that
   * insert passes in.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBookCatalog;

  /**
   * Holds the UPDATE statement that update uses, bound once per entity through handleMultiple.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBookCatalog;

  /**
   * A compiled statement reused across calls. Each use must acquire it and release it afterwards,
   * or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBookCatalogByBookId;

  /**
   * The reusable statement that clear executes, with no parameters to bind.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Wires the four statement holders to the same database. Each one supplies its SQL through
   * createQuery, so the SQL text and the bind order stay side by side.
   */
  public BookCatalogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookCatalog = new EntityInsertionAdapter<BookCatalog>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `book_catalog`(`uid`,`bookId`,`chapterName`,`downloadUrl`,`chapterId`,`chapterFee`,`orichapterFee`,`feeStatus`,`totalwords`,`isReading`,`isDownloaded`,`isChapterCheck`,`updateTime`,`volumeId`,`partId`,`showOwn`,`isNeedUpdate`,`isCheck`,`showCheck`,`fileSize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 20 parameters in the order of the column list above: position n always belongs
      // to the n-th column. A nullable String takes bindNull so that a missing value is stored as
      // SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookCatalog value) {
        // The uid goes in unchanged, and the nullif in the SQL decides the key. For example, a new
        // entity with uid 0 gets a fresh key, while uid 7 replaces the stored row 7.
        stmt.bindLong(1, value.getUid());
        if (value.getBookId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookId());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChapterName());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadUrl());
        }
        if (value.getChapterId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChapterId());
        }
        // The fee values are Java ints and widen to long without loss.
        stmt.bindLong(6, value.getChapterFee());
        stmt.bindLong(7, value.getOrichapterFee());
        if (value.getFeeStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFeeStatus());
        }
        stmt.bindLong(9, value.getTotalwords());
        // Booleans are stored as 1 or 0. The readers turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isReading() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isChapterCheck() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        // updateTime is kept as text, so it is compared and sorted as a string in SQL, not as a
        // number.
        if (value.getUpdateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdateTime());
        }
        stmt.bindLong(14, value.getVolumeId());
        stmt.bindLong(15, value.getPartId());
        final int _tmp_3;
        _tmp_3 = value.isShowOwn() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isNeedUpdate() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isCheck() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isShowCheck() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        // fileSize fills the 20th and last placeholder, matching the last column in the insert
        // list.
        stmt.bindLong(20, value.getFileSize());
      }
    };
    // Writes every column of the row whose uid matches the entity's uid, uid included.
    this.__updateAdapterOfBookCatalog = new EntityDeletionOrUpdateAdapter<BookCatalog>(__db) {
      @Override
      public String createQuery() {
        // Matched by the primary key; a row that is not stored is left alone.
        return "UPDATE OR ABORT `book_catalog` SET `uid` = ?,`bookId` = ?,`chapterName` = ?,`downloadUrl` = ?,`chapterId` = ?,`chapterFee` = ?,`orichapterFee` = ?,`feeStatus` = ?,`totalwords` = ?,`isReading` = ?,`isDownloaded` = ?,`isChapterCheck` = ?,`updateTime` = ?,`volumeId` = ?,`partId` = ?,`showOwn` = ?,`isNeedUpdate` = ?,`isCheck` = ?,`showCheck` = ?,`fileSize` = ? WHERE `uid` = ?";
      }

      // Positions 1 to 20 mirror the insertion bind exactly, and position 21 feeds the WHERE
      // clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookCatalog value) {
        stmt.bindLong(1, value.getUid());
        if (value.getBookId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookId());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChapterName());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadUrl());
        }
        if (value.getChapterId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChapterId());
        }
        stmt.bindLong(6, value.getChapterFee());
        stmt.bindLong(7, value.getOrichapterFee());
        if (value.getFeeStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFeeStatus());
        }
        stmt.bindLong(9, value.getTotalwords());
        final int _tmp;
        _tmp = value.isReading() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isChapterCheck() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getUpdateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdateTime());
        }
        stmt.bindLong(14, value.getVolumeId());
        stmt.bindLong(15, value.getPartId());
        final int _tmp_3;
        _tmp_3 = value.isShowOwn() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isNeedUpdate() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isCheck() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isShowCheck() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        stmt.bindLong(20, value.getFileSize());
        // The same uid is bound again for the WHERE clause, so `SET uid = ?` rewrites the key to
        // its own value and the row keeps its identity.
        stmt.bindLong(21, value.getUid());
      }
    };
    // IN(?) with a single placeholder acts as an equality test on bookId.
    this.__preparedStmtOfDeleteBookCatalogByBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM book_catalog WHERE bookId IN(?)";
        return _query;
      }
    };
    // Empties the whole table in one statement, rows of every book alike.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM book_catalog";
        return _query;
      }
    };
  }

  /**
   * Binds both ids, runs the query, and maps only the first row if one exists, otherwise returns
   * null.
   */
  @Override
  public BookCatalog queryBookCatalogById(String bookId, String chapterId) {
    final String _sql = "SELECT * FROM book_catalog WHERE bookId IN(?) AND chapterId IN(?)";
    // The argument count of 2 must equal the number of placeholders in _sql. The pooled object
    // goes back to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bookId binds NULL, and `bookId IN(NULL)` matches no row, so the result is null.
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
    // The query runs synchronously on the calling thread and returns a cursor that has not yet
    // been read.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before any row is read. A column missing from
      // the table throws here, before anything is mapped.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfChapterId = _cursor.getColumnIndexOrThrow("chapterId");
      final int _cursorIndexOfChapterFee = _cursor.getColumnIndexOrThrow("chapterFee");
      final int _cursorIndexOfOrichapterFee = _cursor.getColumnIndexOrThrow("orichapterFee");
      final int _cursorIndexOfFeeStatus = _cursor.getColumnIndexOrThrow("feeStatus");
      final int _cursorIndexOfTotalwords = _cursor.getColumnIndexOrThrow("totalwords");
      final int _cursorIndexOfIsReading = _cursor.getColumnIndexOrThrow("isReading");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfIsChapterCheck = _cursor.getColumnIndexOrThrow("isChapterCheck");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfVolumeId = _cursor.getColumnIndexOrThrow("volumeId");
      final int _cursorIndexOfPartId = _cursor.getColumnIndexOrThrow("partId");
      final int _cursorIndexOfShowOwn = _cursor.getColumnIndexOrThrow("showOwn");
      final int _cursorIndexOfIsNeedUpdate = _cursor.getColumnIndexOrThrow("isNeedUpdate");
      final int _cursorIndexOfIsCheck = _cursor.getColumnIndexOrThrow("isCheck");
      final int _cursorIndexOfShowCheck = _cursor.getColumnIndexOrThrow("showCheck");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final BookCatalog _result;
      // Only the first row is used. The query has no ORDER BY, so if two rows share the same pair,
      // which one comes back is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new BookCatalog();
        // uid is read with getInt and string columns with getString, which yields null for a NULL
        // cell.
        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
        _result.setBookId(_cursor.getString(_cursorIndexOfBookId));
        _result.setChapterName(_cursor.getString(_cursorIndexOfChapterName));
        _result.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _result.setChapterId(_cursor.getString(_cursorIndexOfChapterId));
        _result.setChapterFee(_cursor.getInt(_cursorIndexOfChapterFee));
        _result.setOrichapterFee(_cursor.getInt(_cursorIndexOfOrichapterFee));
        _result.setFeeStatus(_cursor.getString(_cursorIndexOfFeeStatus));
        _result.setTotalwords(_cursor.getInt(_cursorIndexOfTotalwords));
        final boolean _tmpIsReading;
        final int _tmp_isReading;
        _tmp_isReading = _cursor.getInt(_cursorIndexOfIsReading);
        // Any non-zero value reads as true: 1 gives true and 0 gives false.
        _tmpIsReading = _tmp_isReading != 0;
        _result.setReading(_tmpIsReading);
        final boolean _tmpIsDownloaded;
        final int _tmp_isDownloaded;
        _tmp_isDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp_isDownloaded != 0;
        _result.setDownloaded(_tmpIsDownloaded);
        final boolean _tmpIsChapterCheck;
        final int _tmp_isChapterCheck;
        _tmp_isChapterCheck = _cursor.getInt(_cursorIndexOfIsChapterCheck);
        _tmpIsChapterCheck = _tmp_isChapterCheck != 0;
        _result.setChapterCheck(_tmpIsChapterCheck);
        _result.setUpdateTime(_cursor.getString(_cursorIndexOfUpdateTime));
        _result.setVolumeId(_cursor.getInt(_cursorIndexOfVolumeId));
        _result.setPartId(_cursor.getInt(_cursorIndexOfPartId));
        final boolean _tmpShowOwn;
        final int _tmp_showOwn;
        _tmp_showOwn = _cursor.getInt(_cursorIndexOfShowOwn);
        _tmpShowOwn = _tmp_showOwn != 0;
        _result.setShowOwn(_tmpShowOwn);
        final boolean _tmpIsNeedUpdate;
        final int _tmp_isNeedUpdate;
        _tmp_isNeedUpdate = _cursor.getInt(_cursorIndexOfIsNeedUpdate);
        _tmpIsNeedUpdate = _tmp_isNeedUpdate != 0;
        _result.setNeedUpdate(_tmpIsNeedUpdate);
        final boolean _tmpIsCheck;
        final int _tmp_isCheck;
        _tmp_isCheck = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_isCheck != 0;
        _result.setCheck(_tmpIsCheck);
        final boolean _tmpShowCheck;
        final int _tmp_showCheck;
        _tmp_showCheck = _cursor.getInt(_cursorIndexOfShowCheck);
        _tmpShowCheck = _tmp_showCheck != 0;
        _result.setShowCheck(_tmpShowCheck);
        // fileSize is read with getLong, the same width that bindLong stored.
        _result.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
      } else {
        // No matching row, so the caller gets null and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of the book sorted by uid, as a list that is empty rather than null when
   * nothing matches.
   */
  @Override
  public List<BookCatalog> queryBookCatalogList(String bookId) {
    final String _sql = "SELECT * FROM book_catalog WHERE bookId IN(?) ORDER BY uid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null bookId matches nothing and yields an empty list.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // The statement is bound before the query runs, and the cursor starts before the first row.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfChapterId = _cursor.getColumnIndexOrThrow("chapterId");
      final int _cursorIndexOfChapterFee = _cursor.getColumnIndexOrThrow("chapterFee");
      final int _cursorIndexOfOrichapterFee = _cursor.getColumnIndexOrThrow("orichapterFee");
      final int _cursorIndexOfFeeStatus = _cursor.getColumnIndexOrThrow("feeStatus");
      final int _cursorIndexOfTotalwords = _cursor.getColumnIndexOrThrow("totalwords");
      final int _cursorIndexOfIsReading = _cursor.getColumnIndexOrThrow("isReading");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfIsChapterCheck = _cursor.getColumnIndexOrThrow("isChapterCheck");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfVolumeId = _cursor.getColumnIndexOrThrow("volumeId");
      final int _cursorIndexOfPartId = _cursor.getColumnIndexOrThrow("partId");
      final int _cursorIndexOfShowOwn = _cursor.getColumnIndexOrThrow("showOwn");
      final int _cursorIndexOfIsNeedUpdate = _cursor.getColumnIndexOrThrow("isNeedUpdate");
      final int _cursorIndexOfIsCheck = _cursor.getColumnIndexOrThrow("isCheck");
      final int _cursorIndexOfShowCheck = _cursor.getColumnIndexOrThrow("showCheck");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      // The capacity is taken from the row count so the list never grows while it is filled. With
      // zero rows the list is empty, not null.
      final List<BookCatalog> _result = new ArrayList<BookCatalog>(_cursor.getCount());
      // moveToNext from the start position visits each row exactly once, in the uid order the SQL
      // asked for.
      while(_cursor.moveToNext()) {
        final BookCatalog _item;
        _item = new BookCatalog();
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        _item.setBookId(_cursor.getString(_cursorIndexOfBookId));
        _item.setChapterName(_cursor.getString(_cursorIndexOfChapterName));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setChapterId(_cursor.getString(_cursorIndexOfChapterId));
        _item.setChapterFee(_cursor.getInt(_cursorIndexOfChapterFee));
        _item.setOrichapterFee(_cursor.getInt(_cursorIndexOfOrichapterFee));
        _item.setFeeStatus(_cursor.getString(_cursorIndexOfFeeStatus));
        _item.setTotalwords(_cursor.getInt(_cursorIndexOfTotalwords));
        final boolean _tmpIsReading;
        final int _tmp_isReading;
        _tmp_isReading = _cursor.getInt(_cursorIndexOfIsReading);
        _tmpIsReading = _tmp_isReading != 0;
        _item.setReading(_tmpIsReading);
        final boolean _tmpIsDownloaded;
        final int _tmp_isDownloaded;
        _tmp_isDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp_isDownloaded != 0;
        _item.setDownloaded(_tmpIsDownloaded);
        final boolean _tmpIsChapterCheck;
        final int _tmp_isChapterCheck;
        _tmp_isChapterCheck = _cursor.getInt(_cursorIndexOfIsChapterCheck);
        _tmpIsChapterCheck = _tmp_isChapterCheck != 0;
        _item.setChapterCheck(_tmpIsChapterCheck);
        _item.setUpdateTime(_cursor.getString(_cursorIndexOfUpdateTime));
        _item.setVolumeId(_cursor.getInt(_cursorIndexOfVolumeId));
        _item.setPartId(_cursor.getInt(_cursorIndexOfPartId));
        final boolean _tmpShowOwn;
        final int _tmp_showOwn;
        _tmp_showOwn = _cursor.getInt(_cursorIndexOfShowOwn);
        _tmpShowOwn = _tmp_showOwn != 0;
        _item.setShowOwn(_tmpShowOwn);
        final boolean _tmpIsNeedUpdate;
        final int _tmp_isNeedUpdate;
        _tmp_isNeedUpdate = _cursor.getInt(_cursorIndexOfIsNeedUpdate);
        _tmpIsNeedUpdate = _tmp_isNeedUpdate != 0;
        _item.setNeedUpdate(_tmpIsNeedUpdate);
        final boolean _tmpIsCheck;
        final int _tmp_isCheck;
        _tmp_isCheck = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_isCheck != 0;
        _item.setCheck(_tmpIsCheck);
        final boolean _tmpShowCheck;
        final int _tmp_showCheck;
        _tmp_showCheck = _cursor.getInt(_cursorIndexOfShowCheck);
        _tmpShowCheck = _tmp_showCheck != 0;
        _item.setShowCheck(_tmpShowCheck);
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        // Every row becomes its own new BookCatalog, so changing one item never affects another.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and pooled statement are freed even when a mapping step throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows of one book that also carry the given volumeId, sorted by uid.
   */
  @Override
  public List<BookCatalog> queryBookCatalogListByVolumeId(String bookId, int volumeId) {
    final String _sql = "SELECT * FROM book_catalog WHERE bookId IN(?) AND volumeId = ? ORDER BY uid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // volumeId is an int, bound with bindLong, so it compares numerically with the stored integer.
    _argIndex = 2;
    _statement.bindLong(_argIndex, volumeId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfChapterId = _cursor.getColumnIndexOrThrow("chapterId");
      final int _cursorIndexOfChapterFee = _cursor.getColumnIndexOrThrow("chapterFee");
      final int _cursorIndexOfOrichapterFee = _cursor.getColumnIndexOrThrow("orichapterFee");
      final int _cursorIndexOfFeeStatus = _cursor.getColumnIndexOrThrow("feeStatus");
      final int _cursorIndexOfTotalwords = _cursor.getColumnIndexOrThrow("totalwords");
      final int _cursorIndexOfIsReading = _cursor.getColumnIndexOrThrow("isReading");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfIsChapterCheck = _cursor.getColumnIndexOrThrow("isChapterCheck");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfVolumeId = _cursor.getColumnIndexOrThrow("volumeId");
      final int _cursorIndexOfPartId = _cursor.getColumnIndexOrThrow("partId");
      final int _cursorIndexOfShowOwn = _cursor.getColumnIndexOrThrow("showOwn");
      final int _cursorIndexOfIsNeedUpdate = _cursor.getColumnIndexOrThrow("isNeedUpdate");
      final int _cursorIndexOfIsCheck = _cursor.getColumnIndexOrThrow("isCheck");
      final int _cursorIndexOfShowCheck = _cursor.getColumnIndexOrThrow("showCheck");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      // An empty list, not null, comes back when the book has no rows in that volume.
      final List<BookCatalog> _result = new ArrayList<BookCatalog>(_cursor.getCount());
      // The loop maps rows in uid order, one new BookCatalog per row, exactly as
      // queryBookCatalogList does.
      while(_cursor.moveToNext()) {
        final BookCatalog _item;
        _item = new BookCatalog();
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        _item.setBookId(_cursor.getString(_cursorIndexOfBookId));
        _item.setChapterName(_cursor.getString(_cursorIndexOfChapterName));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setChapterId(_cursor.getString(_cursorIndexOfChapterId));
        _item.setChapterFee(_cursor.getInt(_cursorIndexOfChapterFee));
        _item.setOrichapterFee(_cursor.getInt(_cursorIndexOfOrichapterFee));
        _item.setFeeStatus(_cursor.getString(_cursorIndexOfFeeStatus));
        _item.setTotalwords(_cursor.getInt(_cursorIndexOfTotalwords));
        final boolean _tmpIsReading;
        final int _tmp_isReading;
        _tmp_isReading = _cursor.getInt(_cursorIndexOfIsReading);
        _tmpIsReading = _tmp_isReading != 0;
        _item.setReading(_tmpIsReading);
        final boolean _tmpIsDownloaded;
        final int _tmp_isDownloaded;
        _tmp_isDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp_isDownloaded != 0;
        _item.setDownloaded(_tmpIsDownloaded);
        final boolean _tmpIsChapterCheck;
        final int _tmp_isChapterCheck;
        _tmp_isChapterCheck = _cursor.getInt(_cursorIndexOfIsChapterCheck);
        _tmpIsChapterCheck = _tmp_isChapterCheck != 0;
        _item.setChapterCheck(_tmpIsChapterCheck);
        _item.setUpdateTime(_cursor.getString(_cursorIndexOfUpdateTime));
        _item.setVolumeId(_cursor.getInt(_cursorIndexOfVolumeId));
        _item.setPartId(_cursor.getInt(_cursorIndexOfPartId));
        final boolean _tmpShowOwn;
        final int _tmp_showOwn;
        _tmp_showOwn = _cursor.getInt(_cursorIndexOfShowOwn);
        _tmpShowOwn = _tmp_showOwn != 0;
        _item.setShowOwn(_tmpShowOwn);
        final boolean _tmpIsNeedUpdate;
        final int _tmp_isNeedUpdate;
        _tmp_isNeedUpdate = _cursor.getInt(_cursorIndexOfIsNeedUpdate);
        _tmpIsNeedUpdate = _tmp_isNeedUpdate != 0;
        _item.setNeedUpdate(_tmpIsNeedUpdate);
        final boolean _tmpIsCheck;
        final int _tmp_isCheck;
        _tmp_isCheck = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_isCheck != 0;
        _item.setCheck(_tmpIsCheck);
        final boolean _tmpShowCheck;
        final int _tmp_showCheck;
        _tmp_showCheck = _cursor.getInt(_cursorIndexOfShowCheck);
        _tmpShowCheck = _tmp_showCheck != 0;
        _item.setShowCheck(_tmpShowCheck);
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts the whole array in one transaction: either every entity is stored or, if any insert
   * throws, none is. An empty array commits an empty transaction.
   */
  @Override
  public void insert(BookCatalog... bookCatalogs) {
    __db.beginTransaction();
    try {
      // Each entity is bound and executed in turn on the one compiled statement.
      __insertionAdapterOfBookCatalog.insert(bookCatalogs);
      // Reached only if every insert succeeded. Without this mark, endTransaction rolls the work
      // back.
      __db.setTransactionSuccessful();
    } finally {
      // Commits when the transaction was marked successful and rolls back otherwise, on every
      // path.
      __db.endTransaction();
    }
  }

  /**
   * Updates each entity by its uid inside one transaction, so a failure part-way undoes the rows
   * already changed.
   */
  @Override
  public void update(BookCatalog... bookCatalogs) {
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the statement once per entity. The count of changed rows
      // it returns is ignored here.
      __updateAdapterOfBookCatalog.handleMultiple(bookCatalogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every catalog row of one book. A null bookId binds NULL and deletes nothing.
   */
  @Override
  public void deleteBookCatalogByBookId(String bookId) {
    // The statement is acquired before the transaction starts and released only after the
    // transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookCatalogByBookId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (bookId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, bookId);
      }
      // The number of deleted rows is returned by this call but not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releases the shared statement after endTransaction so the next caller can reuse it.
      __preparedStmtOfDeleteBookCatalogByBookId.release(_stmt);
    }
  }

  /**
   * Removes all catalog rows inside a transaction, using the shared parameterless statement.
   */
  @Override
  public void clear() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // If this throws, the mark below is skipped and endTransaction rolls the delete back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releases the statement last, whether the delete succeeded or not.
      __preparedStmtOfClear.release(_stmt);
    }
  }
}
