/*
 * Implements the reader cache writes over a RoomDatabase. An insertion adapter binds each Reader
 * into a 23-column replacing INSERT, and a shared compiled DELETE clears the table. Each write
 * runs in its own transaction; there is no read here.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import com.dravitro.baselibrary.roomdatabase.entity.Reader;

import java.util.List;

/**
 * Room DAO for `reader`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class ReaderDao_Impl implements ReaderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfReader;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ReaderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once. bind must fill the 23 slots in the exact column order listed in createQuery, so
    // adding a field means editing both.
    this.__insertionAdapterOfReader = new EntityInsertionAdapter<Reader>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `reader`(`uid`,`columnSpan`,`rowSpan`,`position`,`agree`,`approvalNum`,`audioLink`,`bookid`,`commentNum`,`coverImg`,`desc`,`headpic`,`nickName`,`readersid`,`userid`,`voiceTime`,`bookName`,`tags`,`author`,`typeName`,`bookCoverImg`,`titleInfo`,`isPlay`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reader value) {
        // Slot 1 is uid, stored as NULL by nullif when it is 0. The counters and layout spans bind
        // as numbers with no null case.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getColumnSpan());
        stmt.bindLong(3, value.getRowSpan());
        stmt.bindLong(4, value.getPosition());
        final int _tmp;
        // agree is stored as 1 for true and 0 for false, because SQLite has no boolean column
        // type.
        _tmp = value.isAgree() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getApprovalNum());
        // Each text field binds NULL when its getter returns null, so no slot is skipped and the
        // slot numbers stay aligned.
        if (value.getAudioLink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAudioLink());
        }
        if (value.getBookid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBookid());
        }
        stmt.bindLong(9, value.getCommentNum());
        if (value.getCoverImg() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCoverImg());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDesc());
        }
        if (value.getHeadpic() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHeadpic());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNickName());
        }
        if (value.getReadersid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReadersid());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserid());
        }
        if (value.getVoiceTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVoiceTime());
        }
        if (value.getBookName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBookName());
        }
        if (value.getTags() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTags());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAuthor());
        }
        if (value.getTypeName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTypeName());
        }
        if (value.getBookCoverImg() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBookCoverImg());
        }
        if (value.getTitleInfo() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTitleInfo());
        }
        final int _tmp_1;
        // isPlay is stored as 0 or 1 in the same way. _tmp_1 is a separate local because _tmp is
        // final and already assigned.
        _tmp_1 = value.isPlay() ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
      }
    };
    // Wraps the table-wide DELETE so that repeated delete calls share one compiled statement.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reader";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<Reader> readers) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if any row throws, the rows before it are
      // rolled back too.
      __insertionAdapterOfReader.insert(readers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The compiled DELETE is taken before the transaction and handed back in finally after
    // endTransaction, so it is reused even when executing throws.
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
