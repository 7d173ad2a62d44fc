/*
 * Implements the book DAO on a RoomDatabase. The reads bind their arguments to a pooled
 * RoomSQLiteQuery, map cursor rows onto new Book objects or a single String, and always close the
 * cursor and release the query in finally. Insert, update and delete each run their adapter inside
 * one transaction that commits only if every entity succeeded. The 46-column list recurs in the
 * insert SQL, the update SQL, both bind methods and both full-row readers, and parameter positions
 * in each bind must match their SQL, so adding or moving a column means editing all of them
 * together.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for `book`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class BookDao_Impl implements BookDao {
  /**
   * The database that every query, adapter and transaction of this class uses.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT OR REPLACE statement that insert re-binds for each Book.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBook;

  /**
   * Holds the UPDATE statement that update applies to each entity in turn.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBook;

  /**
   * Holds the DELETE statement that matches on uid alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBook;

  /**
   * Wires the three adapters to the same database. Each adapter pairs its SQL with a bind method
   * whose positions must agree with it.
   */
  public BookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBook = new EntityInsertionAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `book`(`uid`,`bookid`,`bookName`,`bookCover`,`bookAuthor`,`bookTag`,`downloadUrl`,`chapterid`,`position`,`chapterName`,`recentlyReadUserId`,`numberTotalChapter`,`numberChapterDownloaded`,`numberNonDownload`,`isDownloadBook`,`currentPrice`,`minPrice`,`authorid`,`bookDesc`,`authorImg`,`perThousandCoins`,`oriPerThousandCoins`,`startfeeChapter`,`discount`,`discountType`,`readTime`,`typeName`,`authorizeid`,`authorizename`,`borrowUserid`,`paragraphIndex`,`elementIndex`,`charIndex`,`isCheck`,`showCheck`,`chargeType`,`price`,`oriPrice`,`feeStatus`,`subscribeType`,`cacheLastUpdateTime`,`createStatus`,`totalSubscribes`,`downLoadSize`,`feeFlag`,`batchDiscount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds 46 parameters in the order of the column list. Nullable Strings get bindNull so that
      // a missing value is stored as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        // The uid goes in unchanged. The nullif in the SQL turns 0 into NULL so the database
        // assigns a key, while a non-zero uid such as 12 replaces stored row 12.
        stmt.bindLong(1, value.getUid());
        if (value.getBookid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookid());
        }
        if (value.getBookName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookName());
        }
        if (value.getBookCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBookCover());
        }
        if (value.getBookAuthor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBookAuthor());
        }
        if (value.getBookTag() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBookTag());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadUrl());
        }
        if (value.getChapterid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChapterid());
        }
        // position is a plain integer column bound with bindLong. Its int value widens without
        // loss.
        stmt.bindLong(9, value.getPosition());
        if (value.getChapterName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChapterName());
        }
        if (value.getRecentlyReadUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRecentlyReadUserId());
        }
        // The three chapter counts are stored as integers, each independent of the others. Nothing
        // here keeps them consistent.
        stmt.bindLong(12, value.getNumberTotalChapter());
        stmt.bindLong(13, value.getNumberChapterDownloaded());
        stmt.bindLong(14, value.getNumberNonDownload());
        // isDownloadBook is written as exactly 1 or 0, which is what loadAllBookDownload's `= 1`
        // filter depends on.
        final int _tmp;
        _tmp = value.isDownloadBook() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getCurrentPrice() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCurrentPrice());
        }
        if (value.getMinPrice() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMinPrice());
        }
        if (value.getAuthorid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAuthorid());
        }
        if (value.getBookDesc() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBookDesc());
        }
        if (value.getAuthorImg() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAuthorImg());
        }
        // These coin values go in as doubles and are stored as REAL, then read back with
        // getDouble.
        stmt.bindDouble(21, value.getPerThousandCoins());
        stmt.bindDouble(22, value.getOriPerThousandCoins());
        if (value.getStartfeeChapter() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStartfeeChapter());
        }
        // discount is bound as a double and read back with getDouble.
        stmt.bindDouble(24, value.getDiscount());
        if (value.getDiscountType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDiscountType());
        }
        // readTime is bound as a long and read back with getLong, so no width is lost.
        stmt.bindLong(26, value.getReadTime());
        if (value.getTypeName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTypeName());
        }
        if (value.getAuthorizeid() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAuthorizeid());
        }
        if (value.getAuthorizename() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAuthorizename());
        }
        if (value.getBorrowUserid() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getBorrowUserid());
        }
        // The three reading-position indexes are stored as integers and read back with getInt.
        stmt.bindLong(31, value.getParagraphIndex());
        stmt.bindLong(32, value.getElementIndex());
        stmt.bindLong(33, value.getCharIndex());
        // Like isDownloadBook, these flags are stored as 1 or 0.
        final int _tmp_1;
        _tmp_1 = value.isCheck() ? 1 : 0;
        stmt.bindLong(34, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isShowCheck() ? 1 : 0;
        stmt.bindLong(35, _tmp_2);
        if (value.getChargeType() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getChargeType());
        }
        // price and oriPrice are written with bindLong and read back with getLong.
        stmt.bindLong(37, value.getPrice());
        stmt.bindLong(38, value.getOriPrice());
        if (value.getFeeStatus() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getFeeStatus());
        }
        if (value.getSubscribeType() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getSubscribeType());
        }
        // This is the value that queryCacheLastTimeById returns on its own.
        if (value.getCacheLastUpdateTime() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getCacheLastUpdateTime());
        }
        stmt.bindLong(42, value.getCreateStatus());
        stmt.bindLong(43, value.getTotalSubscribes());
        stmt.bindLong(44, value.getDownLoadSize());
        if (value.getFeeFlag() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getFeeFlag());
        }
        // batchDiscount is bound as a double but read back with getFloat, so what comes back has
        // float precision.
        stmt.bindDouble(46, value.getBatchDiscount());
      }
    };
    // Rewrites all 46 columns of the row whose uid matches the entity's uid.
    this.__updateAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // Matched by the primary key; a row that is not stored is left alone.
        return "UPDATE OR ABORT `book` SET `uid` = ?,`bookid` = ?,`bookName` = ?,`bookCover` = ?,`bookAuthor` = ?,`bookTag` = ?,`downloadUrl` = ?,`chapterid` = ?,`position` = ?,`chapterName` = ?,`recentlyReadUserId` = ?,`numberTotalChapter` = ?,`numberChapterDownloaded` = ?,`numberNonDownload` = ?,`isDownloadBook` = ?,`currentPrice` = ?,`minPrice` = ?,`authorid` = ?,`bookDesc` = ?,`authorImg` = ?,`perThousandCoins` = ?,`oriPerThousandCoins` = ?,`startfeeChapter` = ?,`discount` = ?,`discountType` = ?,`readTime` = ?,`typeName` = ?,`authorizeid` = ?,`authorizename` = ?,`borrowUserid` = ?,`paragraphIndex` = ?,`elementIndex` = ?,`charIndex` = ?,`isCheck` = ?,`showCheck` = ?,`chargeType` = ?,`price` = ?,`oriPrice` = ?,`feeStatus` = ?,`subscribeType` = ?,`cacheLastUpdateTime` = ?,`createStatus` = ?,`totalSubscribes` = ?,`downLoadSize` = ?,`feeFlag` = ?,`batchDiscount` = ? WHERE `uid` = ?";
      }

      // Positions 1 to 46 mirror the insertion bind one for one, and position 47 is reserved for
      // the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        stmt.bindLong(1, value.getUid());
        if (value.getBookid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookid());
        }
        if (value.getBookName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookName());
        }
        if (value.getBookCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBookCover());
        }
        if (value.getBookAuthor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBookAuthor());
        }
        if (value.getBookTag() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBookTag());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadUrl());
        }
        if (value.getChapterid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChapterid());
        }
        stmt.bindLong(9, value.getPosition());
        if (value.getChapterName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChapterName());
        }
        if (value.getRecentlyReadUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRecentlyReadUserId());
        }
        stmt.bindLong(12, value.getNumberTotalChapter());
        stmt.bindLong(13, value.getNumberChapterDownloaded());
        stmt.bindLong(14, value.getNumberNonDownload());
        final int _tmp;
        _tmp = value.isDownloadBook() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getCurrentPrice() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCurrentPrice());
        }
        if (value.getMinPrice() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMinPrice());
        }
        if (value.getAuthorid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAuthorid());
        }
        if (value.getBookDesc() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBookDesc());
        }
        if (value.getAuthorImg() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAuthorImg());
        }
        stmt.bindDouble(21, value.getPerThousandCoins());
        stmt.bindDouble(22, value.getOriPerThousandCoins());
        if (value.getStartfeeChapter() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStartfeeChapter());
        }
        stmt.bindDouble(24, value.getDiscount());
        if (value.getDiscountType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDiscountType());
        }
        stmt.bindLong(26, value.getReadTime());
        if (value.getTypeName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTypeName());
        }
        if (value.getAuthorizeid() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAuthorizeid());
        }
        if (value.getAuthorizename() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAuthorizename());
        }
        if (value.getBorrowUserid() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getBorrowUserid());
        }
        stmt.bindLong(31, value.getParagraphIndex());
        stmt.bindLong(32, value.getElementIndex());
        stmt.bindLong(33, value.getCharIndex());
        final int _tmp_1;
        _tmp_1 = value.isCheck() ? 1 : 0;
        stmt.bindLong(34, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isShowCheck() ? 1 : 0;
        stmt.bindLong(35, _tmp_2);
        if (value.getChargeType() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getChargeType());
        }
        stmt.bindLong(37, value.getPrice());
        stmt.bindLong(38, value.getOriPrice());
        if (value.getFeeStatus() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getFeeStatus());
        }
        if (value.getSubscribeType() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getSubscribeType());
        }
        if (value.getCacheLastUpdateTime() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getCacheLastUpdateTime());
        }
        stmt.bindLong(42, value.getCreateStatus());
        stmt.bindLong(43, value.getTotalSubscribes());
        stmt.bindLong(44, value.getDownLoadSize());
        if (value.getFeeFlag() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getFeeFlag());
        }
        stmt.bindDouble(46, value.getBatchDiscount());
        // The uid is bound a second time for `WHERE uid = ?`, so the key is set to its own value
        // and the same row is changed.
        stmt.bindLong(47, value.getUid());
      }
    };
    // Deletes a row by uid alone, so only a Book that carries the stored uid removes anything.
    this.__deletionAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `book` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        // Only the uid is bound. A Book with the right bookid but another uid removes a different
        // row, or none.
        stmt.bindLong(1, value.getUid());
      }
    };
  }

  /**
   * Binds the bookid, runs a full-row select, and maps the first row into a new Book, or returns
   * null when there is none.
   */
  @Override
  public Book queryBookInfoById(String bookId) {
    final String _sql = "SELECT * FROM book WHERE bookid IN(?)";
    // One argument, matching the single placeholder. The pooled query is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null bookId binds NULL, which `bookid IN(NULL)` never matches, so the method returns null.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // The query runs synchronously on the caller's thread.
    final Cursor _cursor = __db.query(_statement);
    try {
      // All 46 column positions are resolved by name before any row is read. A missing column
      // throws at this point.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfBookid = _cursor.getColumnIndexOrThrow("bookid");
      final int _cursorIndexOfBookName = _cursor.getColumnIndexOrThrow("bookName");
      final int _cursorIndexOfBookCover = _cursor.getColumnIndexOrThrow("bookCover");
      final int _cursorIndexOfBookAuthor = _cursor.getColumnIndexOrThrow("bookAuthor");
      final int _cursorIndexOfBookTag = _cursor.getColumnIndexOrThrow("bookTag");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfChapterid = _cursor.getColumnIndexOrThrow("chapterid");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
      final int _cursorIndexOfRecentlyReadUserId = _cursor.getColumnIndexOrThrow("recentlyReadUserId");
      final int _cursorIndexOfNumberTotalChapter = _cursor.getColumnIndexOrThrow("numberTotalChapter");
      final int _cursorIndexOfNumberChapterDownloaded = _cursor.getColumnIndexOrThrow("numberChapterDownloaded");
      final int _cursorIndexOfNumberNonDownload = _cursor.getColumnIndexOrThrow("numberNonDownload");
      final int _cursorIndexOfIsDownloadBook = _cursor.getColumnIndexOrThrow("isDownloadBook");
      final int _cursorIndexOfCurrentPrice = _cursor.getColumnIndexOrThrow("currentPrice");
      final int _cursorIndexOfMinPrice = _cursor.getColumnIndexOrThrow("minPrice");
      final int _cursorIndexOfAuthorid = _cursor.getColumnIndexOrThrow("authorid");
      final int _cursorIndexOfBookDesc = _cursor.getColumnIndexOrThrow("bookDesc");
      final int _cursorIndexOfAuthorImg = _cursor.getColumnIndexOrThrow("authorImg");
      final int _cursorIndexOfPerThousandCoins = _cursor.getColumnIndexOrThrow("perThousandCoins");
      final int _cursorIndexOfOriPerThousandCoins = _cursor.getColumnIndexOrThrow("oriPerThousandCoins");
      final int _cursorIndexOfStartfeeChapter = _cursor.getColumnIndexOrThrow("startfeeChapter");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfDiscountType = _cursor.getColumnIndexOrThrow("discountType");
      final int _cursorIndexOfReadTime = _cursor.getColumnIndexOrThrow("readTime");
      final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("typeName");
      final int _cursorIndexOfAuthorizeid = _cursor.getColumnIndexOrThrow("authorizeid");
      final int _cursorIndexOfAuthorizename = _cursor.getColumnIndexOrThrow("authorizename");
      final int _cursorIndexOfBorrowUserid = _cursor.getColumnIndexOrThrow("borrowUserid");
      final int _cursorIndexOfParagraphIndex = _cursor.getColumnIndexOrThrow("paragraphIndex");
      final int _cursorIndexOfElementIndex = _cursor.getColumnIndexOrThrow("elementIndex");
      final int _cursorIndexOfCharIndex = _cursor.getColumnIndexOrThrow("charIndex");
      final int _cursorIndexOfIsCheck = _cursor.getColumnIndexOrThrow("isCheck");
      final int _cursorIndexOfShowCheck = _cursor.getColumnIndexOrThrow("showCheck");
      final int _cursorIndexOfChargeType = _cursor.getColumnIndexOrThrow("chargeType");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfOriPrice = _cursor.getColumnIndexOrThrow("oriPrice");
      final int _cursorIndexOfFeeStatus = _cursor.getColumnIndexOrThrow("feeStatus");
      final int _cursorIndexOfSubscribeType = _cursor.getColumnIndexOrThrow("subscribeType");
      final int _cursorIndexOfCacheLastUpdateTime = _cursor.getColumnIndexOrThrow("cacheLastUpdateTime");
      final int _cursorIndexOfCreateStatus = _cursor.getColumnIndexOrThrow("createStatus");
      final int _cursorIndexOfTotalSubscribes = _cursor.getColumnIndexOrThrow("totalSubscribes");
      final int _cursorIndexOfDownLoadSize = _cursor.getColumnIndexOrThrow("downLoadSize");
      final int _cursorIndexOfFeeFlag = _cursor.getColumnIndexOrThrow("feeFlag");
      final int _cursorIndexOfBatchDiscount = _cursor.getColumnIndexOrThrow("batchDiscount");
      final Book _result;
      // Only the first row is mapped. There is no ORDER BY, so if duplicates of a bookid exist,
      // which row comes back is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new Book();
        // Each setter takes the cursor getter that matches the width the bind wrote, for example
        // getInt for uid and position.
        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
        _result.setBookid(_cursor.getString(_cursorIndexOfBookid));
        _result.setBookName(_cursor.getString(_cursorIndexOfBookName));
        _result.setBookCover(_cursor.getString(_cursorIndexOfBookCover));
        _result.setBookAuthor(_cursor.getString(_cursorIndexOfBookAuthor));
        _result.setBookTag(_cursor.getString(_cursorIndexOfBookTag));
        _result.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _result.setChapterid(_cursor.getString(_cursorIndexOfChapterid));
        _result.setPosition(_cursor.getInt(_cursorIndexOfPosition));
        _result.setChapterName(_cursor.getString(_cursorIndexOfChapterName));
        _result.setRecentlyReadUserId(_cursor.getString(_cursorIndexOfRecentlyReadUserId));
        _result.setNumberTotalChapter(_cursor.getInt(_cursorIndexOfNumberTotalChapter));
        _result.setNumberChapterDownloaded(_cursor.getInt(_cursorIndexOfNumberChapterDownloaded));
        _result.setNumberNonDownload(_cursor.getInt(_cursorIndexOfNumberNonDownload));
        final boolean _tmpIsDownloadBook;
        final int _tmp_isDownloadBook;
        _tmp_isDownloadBook = _cursor.getInt(_cursorIndexOfIsDownloadBook);
        // Any non-zero stored value becomes true: 1 gives true and 0 gives false.
        _tmpIsDownloadBook = _tmp_isDownloadBook != 0;
        _result.setDownloadBook(_tmpIsDownloadBook);
        _result.setCurrentPrice(_cursor.getString(_cursorIndexOfCurrentPrice));
        _result.setMinPrice(_cursor.getString(_cursorIndexOfMinPrice));
        _result.setAuthorid(_cursor.getString(_cursorIndexOfAuthorid));
        _result.setBookDesc(_cursor.getString(_cursorIndexOfBookDesc));
        _result.setAuthorImg(_cursor.getString(_cursorIndexOfAuthorImg));
        // The REAL columns come back as doubles, symmetric with bindDouble.
        _result.setPerThousandCoins(_cursor.getDouble(_cursorIndexOfPerThousandCoins));
        _result.setOriPerThousandCoins(_cursor.getDouble(_cursorIndexOfOriPerThousandCoins));
        _result.setStartfeeChapter(_cursor.getString(_cursorIndexOfStartfeeChapter));
        _result.setDiscount(_cursor.getDouble(_cursorIndexOfDiscount));
        _result.setDiscountType(_cursor.getString(_cursorIndexOfDiscountType));
        // readTime is read with getLong, keeping the full range that bindLong wrote.
        _result.setReadTime(_cursor.getLong(_cursorIndexOfReadTime));
        _result.setTypeName(_cursor.getString(_cursorIndexOfTypeName));
        _result.setAuthorizeid(_cursor.getString(_cursorIndexOfAuthorizeid));
        _result.setAuthorizename(_cursor.getString(_cursorIndexOfAuthorizename));
        _result.setBorrowUserid(_cursor.getString(_cursorIndexOfBorrowUserid));
        _result.setParagraphIndex(_cursor.getInt(_cursorIndexOfParagraphIndex));
        _result.setElementIndex(_cursor.getInt(_cursorIndexOfElementIndex));
        _result.setCharIndex(_cursor.getInt(_cursorIndexOfCharIndex));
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
        _result.setChargeType(_cursor.getString(_cursorIndexOfChargeType));
        // The price fields are read with getLong, matching bindLong.
        _result.setPrice(_cursor.getLong(_cursorIndexOfPrice));
        _result.setOriPrice(_cursor.getLong(_cursorIndexOfOriPrice));
        _result.setFeeStatus(_cursor.getString(_cursorIndexOfFeeStatus));
        _result.setSubscribeType(_cursor.getString(_cursorIndexOfSubscribeType));
        _result.setCacheLastUpdateTime(_cursor.getString(_cursorIndexOfCacheLastUpdateTime));
        _result.setCreateStatus(_cursor.getInt(_cursorIndexOfCreateStatus));
        _result.setTotalSubscribes(_cursor.getInt(_cursorIndexOfTotalSubscribes));
        _result.setDownLoadSize(_cursor.getLong(_cursorIndexOfDownLoadSize));
        _result.setFeeFlag(_cursor.getString(_cursorIndexOfFeeFlag));
        // The column was written with bindDouble, but getFloat narrows it when read.
        _result.setBatchDiscount(_cursor.getFloat(_cursorIndexOfBatchDiscount));
      } else {
        // No row was found, so the caller receives null and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled query are freed on every path, including when a setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every book whose isDownloadBook column equals 1, as a list in no guaranteed order.
   */
  @Override
  public List<Book> loadAllBookDownload() {
    // Matches exactly 1. The binds only ever write 1 or 0, so every true flag is found.
    final String _sql = "SELECT * FROM book WHERE isDownloadBook = 1";
    // The argument count is 0 because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfBookid = _cursor.getColumnIndexOrThrow("bookid");
      final int _cursorIndexOfBookName = _cursor.getColumnIndexOrThrow("bookName");
      final int _cursorIndexOfBookCover = _cursor.getColumnIndexOrThrow("bookCover");
      final int _cursorIndexOfBookAuthor = _cursor.getColumnIndexOrThrow("bookAuthor");
      final int _cursorIndexOfBookTag = _cursor.getColumnIndexOrThrow("bookTag");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfChapterid = _cursor.getColumnIndexOrThrow("chapterid");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
      final int _cursorIndexOfRecentlyReadUserId = _cursor.getColumnIndexOrThrow("recentlyReadUserId");
      final int _cursorIndexOfNumberTotalChapter = _cursor.getColumnIndexOrThrow("numberTotalChapter");
      final int _cursorIndexOfNumberChapterDownloaded = _cursor.getColumnIndexOrThrow("numberChapterDownloaded");
      final int _cursorIndexOfNumberNonDownload = _cursor.getColumnIndexOrThrow("numberNonDownload");
      final int _cursorIndexOfIsDownloadBook = _cursor.getColumnIndexOrThrow("isDownloadBook");
      final int _cursorIndexOfCurrentPrice = _cursor.getColumnIndexOrThrow("currentPrice");
      final int _cursorIndexOfMinPrice = _cursor.getColumnIndexOrThrow("minPrice");
      final int _cursorIndexOfAuthorid = _cursor.getColumnIndexOrThrow("authorid");
      final int _cursorIndexOfBookDesc = _cursor.getColumnIndexOrThrow("bookDesc");
      final int _cursorIndexOfAuthorImg = _cursor.getColumnIndexOrThrow("authorImg");
      final int _cursorIndexOfPerThousandCoins = _cursor.getColumnIndexOrThrow("perThousandCoins");
      final int _cursorIndexOfOriPerThousandCoins = _cursor.getColumnIndexOrThrow("oriPerThousandCoins");
      final int _cursorIndexOfStartfeeChapter = _cursor.getColumnIndexOrThrow("startfeeChapter");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfDiscountType = _cursor.getColumnIndexOrThrow("discountType");
      final int _cursorIndexOfReadTime = _cursor.getColumnIndexOrThrow("readTime");
      final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("typeName");
      final int _cursorIndexOfAuthorizeid = _cursor.getColumnIndexOrThrow("authorizeid");
      final int _cursorIndexOfAuthorizename = _cursor.getColumnIndexOrThrow("authorizename");
      final int _cursorIndexOfBorrowUserid = _cursor.getColumnIndexOrThrow("borrowUserid");
      final int _cursorIndexOfParagraphIndex = _cursor.getColumnIndexOrThrow("paragraphIndex");
      final int _cursorIndexOfElementIndex = _cursor.getColumnIndexOrThrow("elementIndex");
      final int _cursorIndexOfCharIndex = _cursor.getColumnIndexOrThrow("charIndex");
      final int _cursorIndexOfIsCheck = _cursor.getColumnIndexOrThrow("isCheck");
      final int _cursorIndexOfShowCheck = _cursor.getColumnIndexOrThrow("showCheck");
      final int _cursorIndexOfChargeType = _cursor.getColumnIndexOrThrow("chargeType");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfOriPrice = _cursor.getColumnIndexOrThrow("oriPrice");
      final int _cursorIndexOfFeeStatus = _cursor.getColumnIndexOrThrow("feeStatus");
      final int _cursorIndexOfSubscribeType = _cursor.getColumnIndexOrThrow("subscribeType");
      final int _cursorIndexOfCacheLastUpdateTime = _cursor.getColumnIndexOrThrow("cacheLastUpdateTime");
      final int _cursorIndexOfCreateStatus = _cursor.getColumnIndexOrThrow("createStatus");
      final int _cursorIndexOfTotalSubscribes = _cursor.getColumnIndexOrThrow("totalSubscribes");
      final int _cursorIndexOfDownLoadSize = _cursor.getColumnIndexOrThrow("downLoadSize");
      final int _cursorIndexOfFeeFlag = _cursor.getColumnIndexOrThrow("feeFlag");
      final int _cursorIndexOfBatchDiscount = _cursor.getColumnIndexOrThrow("batchDiscount");
      // Sized to the row count up front. With no downloaded books the list is empty, never null.
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      // Visits each row once, from before the first row, each time into a fresh Book.
      while(_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        _item.setBookid(_cursor.getString(_cursorIndexOfBookid));
        _item.setBookName(_cursor.getString(_cursorIndexOfBookName));
        _item.setBookCover(_cursor.getString(_cursorIndexOfBookCover));
        _item.setBookAuthor(_cursor.getString(_cursorIndexOfBookAuthor));
        _item.setBookTag(_cursor.getString(_cursorIndexOfBookTag));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setChapterid(_cursor.getString(_cursorIndexOfChapterid));
        _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
        _item.setChapterName(_cursor.getString(_cursorIndexOfChapterName));
        _item.setRecentlyReadUserId(_cursor.getString(_cursorIndexOfRecentlyReadUserId));
        _item.setNumberTotalChapter(_cursor.getInt(_cursorIndexOfNumberTotalChapter));
        _item.setNumberChapterDownloaded(_cursor.getInt(_cursorIndexOfNumberChapterDownloaded));
        _item.setNumberNonDownload(_cursor.getInt(_cursorIndexOfNumberNonDownload));
        final boolean _tmpIsDownloadBook;
        final int _tmp_isDownloadBook;
        _tmp_isDownloadBook = _cursor.getInt(_cursorIndexOfIsDownloadBook);
        _tmpIsDownloadBook = _tmp_isDownloadBook != 0;
        _item.setDownloadBook(_tmpIsDownloadBook);
        _item.setCurrentPrice(_cursor.getString(_cursorIndexOfCurrentPrice));
        _item.setMinPrice(_cursor.getString(_cursorIndexOfMinPrice));
        _item.setAuthorid(_cursor.getString(_cursorIndexOfAuthorid));
        _item.setBookDesc(_cursor.getString(_cursorIndexOfBookDesc));
        _item.setAuthorImg(_cursor.getString(_cursorIndexOfAuthorImg));
        _item.setPerThousandCoins(_cursor.getDouble(_cursorIndexOfPerThousandCoins));
        _item.setOriPerThousandCoins(_cursor.getDouble(_cursorIndexOfOriPerThousandCoins));
        _item.setStartfeeChapter(_cursor.getString(_cursorIndexOfStartfeeChapter));
        _item.setDiscount(_cursor.getDouble(_cursorIndexOfDiscount));
        _item.setDiscountType(_cursor.getString(_cursorIndexOfDiscountType));
        _item.setReadTime(_cursor.getLong(_cursorIndexOfReadTime));
        _item.setTypeName(_cursor.getString(_cursorIndexOfTypeName));
        _item.setAuthorizeid(_cursor.getString(_cursorIndexOfAuthorizeid));
        _item.setAuthorizename(_cursor.getString(_cursorIndexOfAuthorizename));
        _item.setBorrowUserid(_cursor.getString(_cursorIndexOfBorrowUserid));
        _item.setParagraphIndex(_cursor.getInt(_cursorIndexOfParagraphIndex));
        _item.setElementIndex(_cursor.getInt(_cursorIndexOfElementIndex));
        _item.setCharIndex(_cursor.getInt(_cursorIndexOfCharIndex));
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
        _item.setChargeType(_cursor.getString(_cursorIndexOfChargeType));
        _item.setPrice(_cursor.getLong(_cursorIndexOfPrice));
        _item.setOriPrice(_cursor.getLong(_cursorIndexOfOriPrice));
        _item.setFeeStatus(_cursor.getString(_cursorIndexOfFeeStatus));
        _item.setSubscribeType(_cursor.getString(_cursorIndexOfSubscribeType));
        _item.setCacheLastUpdateTime(_cursor.getString(_cursorIndexOfCacheLastUpdateTime));
        _item.setCreateStatus(_cursor.getInt(_cursorIndexOfCreateStatus));
        _item.setTotalSubscribes(_cursor.getInt(_cursorIndexOfTotalSubscribes));
        _item.setDownLoadSize(_cursor.getLong(_cursorIndexOfDownLoadSize));
        _item.setFeeFlag(_cursor.getString(_cursorIndexOfFeeFlag));
        _item.setBatchDiscount(_cursor.getFloat(_cursorIndexOfBatchDiscount));
        // Each row is added in cursor order, which is not fixed because the query has no ORDER BY.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads only the cacheLastUpdateTime column of the book instead of mapping a whole Book.
   */
  @Override
  public String queryCacheLastTimeById(String bookId) {
    final String _sql = "SELECT cacheLastUpdateTime FROM book WHERE bookid IN(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // A null bookId bound above matches no row here either.
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the only column selected. A NULL cell also gives null.
        _result = _cursor.getString(0);
      } else {
        // A missing book and a NULL time both give null, so callers cannot tell them apart.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts all books in one transaction, so one failing insert leaves none of them stored.
   */
  @Override
  public void insert(Book... books) {
    __db.beginTransaction();
    try {
      // The single compiled statement is re-bound and executed once per Book.
      __insertionAdapterOfBook.insert(books);
      __db.setTransactionSuccessful();
    } finally {
      // Commits if the success mark was set, otherwise rolls back.
      __db.endTransaction();
    }
  }

  /**
   * Updates each Book by uid in a single transaction. A failure rolls back the earlier updates in
   * the same call.
   */
  @Override
  public void update(Book... books) {
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per entity. The total row count it returns is dropped.
      __updateAdapterOfBook.handleMultiple(books);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each Book by uid in one transaction, all or none.
   */
  @Override
  public void delete(Book... books) {
    __db.beginTransaction();
    try {
      // An entity whose uid has no row deletes nothing and raises no error.
      __deletionAdapterOfBook.handleMultiple(books);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on every path, committing only when the deletes all completed.
      __db.endTransaction();
    }
  }
}
