/*
 * Carries out the ChapterRecordDao operations on the given RoomDatabase by running hand-written
 * SQL and copying each ChapterRecord field to or from a statement column. The constructor builds
 * two adapters once: one for insert-or-replace and one for update keyed on uid. The insert and
 * update methods run these adapters inside a database transaction. The two query methods bind
 * their arguments, walk the cursor and rebuild ChapterRecord objects column by column. They close
 * the cursor and release the statement in finally, even when reading throws.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.ChapterRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ChapterRecordDao_Impl implements ChapterRecordDao {
  /**
   * Shared database handle. Both adapters are built on it, and all four methods run their
   * statements and transactions through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert call. It holds the INSERT OR REPLACE
   * statement and how a record is bound to it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChapterRecord;

  /**
   * The update counterpart of the insertion adapter; it finds the row to change by uid.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfChapterRecord;

  public ChapterRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChapterRecord = new EntityInsertionAdapter<ChapterRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL, so SQLite assigns a fresh key. A new
        // ChapterRecord whose uid was never set binds 0 and gets the next id, while uid 5 stays 5.
        // With OR REPLACE, a row that clashes on uid or on the unique (bookid, chapterid) pair is
        // deleted and replaced by this one.
        return "INSERT OR REPLACE INTO `chapter_record`(`uid`,`bookid`,`chapterid`,`chapterName`,`isDownloaded`,`isDownloadChapter`,`lastPageParagraphIndex`,`lastPageElementIndex`,`lastPageCharIndex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterRecord value) {
        // Bind positions 1 to 9 must follow the column order in the query above. Changing one
        // without the other shifts values into the wrong columns.
        stmt.bindLong(1, value.getUid());
        // A null string is bound explicitly as SQL NULL rather than passed to bindString.
        if (value.getBookid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookid());
        }
        if (value.getChapterid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChapterid());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChapterName());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. The readers below turn any
        // non-zero value back into true.
        _tmp = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDownloadChapter() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, value.getLastPageParagraphIndex());
        stmt.bindLong(8, value.getLastPageElementIndex());
        stmt.bindLong(9, value.getLastPageCharIndex());
      }
    };
    this.__updateAdapterOfChapterRecord = new EntityDeletionOrUpdateAdapter<ChapterRecord>(__db) {
      @Override
      public String createQuery() {
        // Every column, uid included, is rewritten, and the row is found by its current uid. With
        // OR ABORT, a change that clashes with the unique (bookid, chapterid) index fails with an
        // exception instead of replacing another row.
        return "UPDATE OR ABORT `chapter_record` SET `uid` = ?,`bookid` = ?,`chapterid` = ?,`chapterName` = ?,`isDownloaded` = ?,`isDownloadChapter` = ?,`lastPageParagraphIndex` = ?,`lastPageElementIndex` = ?,`lastPageCharIndex` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterRecord value) {
        // Positions 1 to 9 repeat the insert binding; position 10 is the WHERE key.
        stmt.bindLong(1, value.getUid());
        if (value.getBookid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookid());
        }
        if (value.getChapterid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChapterid());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChapterName());
        }
        final int _tmp;
        _tmp = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDownloadChapter() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, value.getLastPageParagraphIndex());
        stmt.bindLong(8, value.getLastPageElementIndex());
        stmt.bindLong(9, value.getLastPageCharIndex());
        // uid is bound a second time for the WHERE clause. A record whose uid is still 0 therefore
        // matches no row, since inserts store a freshly assigned key instead of 0.
        stmt.bindLong(10, value.getUid());
      }
    };
  }

  /**
   * All passed records are written in one transaction. If any row throws, setTransactionSuccessful
   * is skipped and endTransaction rolls back the whole batch. With no arguments, nothing is
   * written.
   */
  @Override
  public void insert(ChapterRecord... chapterRecord) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChapterRecord.insert(chapterRecord);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the normal and the exception path. It commits only if the success flag was
      // set; otherwise it undoes the transaction.
      __db.endTransaction();
    }
  }

  /**
   * Updates every record in one transaction, with the same all-or-nothing rule as insert. A record
   * whose uid matches no row changes nothing and raises no error.
   */
  @Override
  public void update(ChapterRecord... chapterRecord) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChapterRecord.handleMultiple(chapterRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChapterRecord> quetyAllChapterRecord() {
    final String _sql = "SELECT * FROM chapter_record";
    // The second argument is the number of bind arguments, which is zero here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfBookid = _cursor.getColumnIndexOrThrow("bookid");
      final int _cursorIndexOfChapterid = _cursor.getColumnIndexOrThrow("chapterid");
      final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfIsDownloadChapter = _cursor.getColumnIndexOrThrow("isDownloadChapter");
      final int _cursorIndexOfLastPageParagraphIndex = _cursor.getColumnIndexOrThrow("lastPageParagraphIndex");
      final int _cursorIndexOfLastPageElementIndex = _cursor.getColumnIndexOrThrow("lastPageElementIndex");
      final int _cursorIndexOfLastPageCharIndex = _cursor.getColumnIndexOrThrow("lastPageCharIndex");
      // The list is sized to the row count, so an empty table gives an empty list, never null.
      final List<ChapterRecord> _result = new ArrayList<ChapterRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChapterRecord _item;
        _item = new ChapterRecord();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpBookid;
        _tmpBookid = _cursor.getString(_cursorIndexOfBookid);
        _item.setBookid(_tmpBookid);
        final String _tmpChapterid;
        _tmpChapterid = _cursor.getString(_cursorIndexOfChapterid);
        _item.setChapterid(_tmpChapterid);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final boolean _tmpIsDownloaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
        // Reverses the 1/0 encoding: any non-zero integer, not only 1, reads as true.
        _tmpIsDownloaded = _tmp != 0;
        _item.setDownloaded(_tmpIsDownloaded);
        final boolean _tmpIsDownloadChapter;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloadChapter);
        _tmpIsDownloadChapter = _tmp_1 != 0;
        _item.setDownloadChapter(_tmpIsDownloadChapter);
        final int _tmpLastPageParagraphIndex;
        _tmpLastPageParagraphIndex = _cursor.getInt(_cursorIndexOfLastPageParagraphIndex);
        _item.setLastPageParagraphIndex(_tmpLastPageParagraphIndex);
        final int _tmpLastPageElementIndex;
        _tmpLastPageElementIndex = _cursor.getInt(_cursorIndexOfLastPageElementIndex);
        _item.setLastPageElementIndex(_tmpLastPageElementIndex);
        final int _tmpLastPageCharIndex;
        _tmpLastPageCharIndex = _cursor.getInt(_cursorIndexOfLastPageCharIndex);
        _item.setLastPageCharIndex(_tmpLastPageCharIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and then the query object are freed on every exit, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChapterRecord queryChapterRecordById(String bookId, String chapterId) {
    // Same SQL as the interface annotation, with the named parameters turned into positional ones:
    // bookId is position 1 and chapterId is position 2.
    final String _sql = "SELECT * FROM chapter_record WHERE bookid IN (?) AND chapterid IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id is bound as NULL. Because NULL IN (NULL) is never true, the lookup then returns
    // null.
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
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfBookid = _cursor.getColumnIndexOrThrow("bookid");
      final int _cursorIndexOfChapterid = _cursor.getColumnIndexOrThrow("chapterid");
      final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfIsDownloadChapter = _cursor.getColumnIndexOrThrow("isDownloadChapter");
      final int _cursorIndexOfLastPageParagraphIndex = _cursor.getColumnIndexOrThrow("lastPageParagraphIndex");
      final int _cursorIndexOfLastPageElementIndex = _cursor.getColumnIndexOrThrow("lastPageElementIndex");
      final int _cursorIndexOfLastPageCharIndex = _cursor.getColumnIndexOrThrow("lastPageCharIndex");
      final ChapterRecord _result;
      // Only the first row is read. The unique (bookid, chapterid) index already lets a non-null
      // pair match at most one row.
      if(_cursor.moveToFirst()) {
        _result = new ChapterRecord();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpBookid;
        _tmpBookid = _cursor.getString(_cursorIndexOfBookid);
        _result.setBookid(_tmpBookid);
        final String _tmpChapterid;
        _tmpChapterid = _cursor.getString(_cursorIndexOfChapterid);
        _result.setChapterid(_tmpChapterid);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _result.setChapterName(_tmpChapterName);
        final boolean _tmpIsDownloaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp != 0;
        _result.setDownloaded(_tmpIsDownloaded);
        final boolean _tmpIsDownloadChapter;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloadChapter);
        _tmpIsDownloadChapter = _tmp_1 != 0;
        _result.setDownloadChapter(_tmpIsDownloadChapter);
        final int _tmpLastPageParagraphIndex;
        _tmpLastPageParagraphIndex = _cursor.getInt(_cursorIndexOfLastPageParagraphIndex);
        _result.setLastPageParagraphIndex(_tmpLastPageParagraphIndex);
        final int _tmpLastPageElementIndex;
        _tmpLastPageElementIndex = _cursor.getInt(_cursorIndexOfLastPageElementIndex);
        _result.setLastPageElementIndex(_tmpLastPageElementIndex);
        final int _tmpLastPageCharIndex;
        _tmpLastPageCharIndex = _cursor.getInt(_cursorIndexOfLastPageCharIndex);
        _result.setLastPageCharIndex(_tmpLastPageCharIndex);
      } else {
        // When no row matches, the method returns null rather than an empty record, so callers
        // must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
