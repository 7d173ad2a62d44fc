/*
 * Implements DynamicDao over a RoomDatabase for the table `dynamic`, copying each of its 56
 * columns from a Dynamic getter on write and into a Dynamic setter on read. The constructor builds
 * two reusable pieces over the shared __db: an insertion adapter whose bind fills the INSERT OR
 * REPLACE placeholders, and a shared DELETE statement. insert and delete run at once, each inside
 * its own transaction. queryDynamicListByType binds its argument immediately but reads the cursor
 * only when the returned Single is subscribed. A type's rows are exactly those stored with that
 * dynamicType string, so writers and readers must use the same spelling.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.Dynamic;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for `dynamic`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class DynamicDao_Impl implements DynamicDao {
  /**
   * Database that the insertion adapter, the delete statement and the query all run against; every
   * method opens and ends its own transaction or query on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call; its SQL comes from createQuery
   * and each row's values come from bind.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDynamic;

  /**
   * One DELETE statement kept across calls; delete acquires it, binds the type and releases it
   * again so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only wires the adapter and the delete statement to __db; nothing is read or written until a
   * DAO method is called.
   */
  public DynamicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDynamic = new EntityInsertionAdapter<Dynamic>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `dynamic`(`uid`,`position`,`imgsRatio`,`audioLink`,`visibility`,`bigType`,`voiceTime`,`praiseStatus`,`userid`,`img`,`commenttimes`,`coverimg`,`dynamicid`,`headPic`,`type`,`chapterid`,`content`,`author`,`bookid`,`bookname`,`nickName`,`creatdate`,`typeid`,`praisetimes`,`chaptername`,`dynamicType`,`bookTypeName`,`hotCommentContent`,`hotCommentDynamiccommentid`,`hotCommentNickName`,`hotCommentPraisetimes`,`hotCommentTypeid`,`hotCommentCommenttimes`,`hotCommentUserid`,`hotCommentHeadPic`,`identifyName`,`identifyFlag`,`appScheme`,`clubName`,`clubid`,`posttitle`,`fullflag`,`bookStatus`,`wordentry`,`isClubRecommend`,`userCollectStatus`,`sex`,`vipFlag`,`readNum`,`shareNum`,`cardType`,`cardInfo`,`cardId`,`cardObjectId`,`totalSubscribes`,`recClubCardListJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 56 placeholders in the order of the column list in createQuery, so placeholder n
      // always receives the nth listed column. Adding, removing or reordering a column means
      // changing both places together, or values land in the wrong column. A String getter that
      // returns null is bound as SQL NULL instead of being passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, Dynamic value) {
        // Example: a Dynamic read back by queryDynamicListByType with uid 7 is bound as 7, so
        // inserting that object again replaces row 7 instead of adding a copy.
        stmt.bindLong(1, value.getUid());
        if (value.getPosition() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPosition());
        }
        if (value.getImgsRatio() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgsRatio());
        }
        if (value.getAudioLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudioLink());
        }
        if (value.getVisibility() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVisibility());
        }
        if (value.getBigType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBigType());
        }
        // voiceTime is bound with bindLong and no null branch, as are the other numeric columns at
        // positions 8, 11, 24, 31, 33, 49, 50 and 55.
        stmt.bindLong(7, value.getVoiceTime());
        stmt.bindLong(8, value.getPraiseStatus());
        if (value.getUserid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserid());
        }
        if (value.getImg() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImg());
        }
        stmt.bindLong(11, value.getCommenttimes());
        if (value.getCoverimg() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCoverimg());
        }
        if (value.getDynamicid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDynamicid());
        }
        if (value.getHeadPic() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHeadPic());
        }
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getType());
        }
        if (value.getChapterid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getChapterid());
        }
        if (value.getContent() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getContent());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAuthor());
        }
        if (value.getBookid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBookid());
        }
        if (value.getBookname() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBookname());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNickName());
        }
        if (value.getCreatdate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCreatdate());
        }
        if (value.getTypeid() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTypeid());
        }
        stmt.bindLong(24, value.getPraisetimes());
        if (value.getChaptername() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getChaptername());
        }
        // dynamicType is the column that the query and delete filter on. A row stored with NULL
        // here is never returned or removed by them, because IN never matches NULL.
        if (value.getDynamicType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDynamicType());
        }
        if (value.getBookTypeName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getBookTypeName());
        }
        if (value.getHotCommentContent() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getHotCommentContent());
        }
        if (value.getHotCommentDynamiccommentid() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getHotCommentDynamiccommentid());
        }
        if (value.getHotCommentNickName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getHotCommentNickName());
        }
        stmt.bindLong(31, value.getHotCommentPraisetimes());
        if (value.getHotCommentTypeid() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getHotCommentTypeid());
        }
        stmt.bindLong(33, value.getHotCommentCommenttimes());
        if (value.getHotCommentUserid() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getHotCommentUserid());
        }
        if (value.getHotCommentHeadPic() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getHotCommentHeadPic());
        }
        if (value.getIdentifyName() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getIdentifyName());
        }
        if (value.getIdentifyFlag() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getIdentifyFlag());
        }
        if (value.getAppScheme() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getAppScheme());
        }
        if (value.getClubName() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getClubName());
        }
        if (value.getClubid() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getClubid());
        }
        if (value.getPosttitle() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPosttitle());
        }
        if (value.getFullflag() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getFullflag());
        }
        if (value.getBookStatus() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getBookStatus());
        }
        if (value.getWordentry() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getWordentry());
        }
        if (value.getIsClubRecommend() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getIsClubRecommend());
        }
        if (value.getUserCollectStatus() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getUserCollectStatus());
        }
        if (value.getSex() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getSex());
        }
        if (value.getVipFlag() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getVipFlag());
        }
        stmt.bindLong(49, value.getReadNum());
        stmt.bindLong(50, value.getShareNum());
        if (value.getCardType() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getCardType());
        }
        if (value.getCardInfo() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getCardInfo());
        }
        if (value.getCardId() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getCardId());
        }
        if (value.getCardObjectId() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getCardObjectId());
        }
        // totalSubscribes is the one column read back with getLong rather than getInt, so its full
        // 64-bit value reaches the entity again.
        stmt.bindLong(55, value.getTotalSubscribes());
        // Position 56 is the last VALUES placeholder, so every listed column receives a value for
        // each row.
        if (value.getRecClubCardListJson() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getRecClubCardListJson());
        }
      }
    };
    // Shared DELETE used by every delete call; its single placeholder takes the one dynamicType
    // value.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IN with one placeholder compares against a single value. Passing "recommend,focus" looks
        // for that whole string and does not match rows of either type.
        final String _query = "DELETE FROM dynamic WHERE dynamicType IN(?)";
        return _query;
      }
    };
  }

  /**
   * Binds dynamicType into a pooled RoomSQLiteQuery right away, then wraps the read in
   * Single.fromCallable, so the database is touched only on subscription and on whichever thread
   * subscribes. Every subscription reruns the same bound statement into a fresh list, so a later
   * subscription sees rows inserted or deleted since the previous one.
   */
  @Override
  public Single<List<Dynamic>> queryDynamicListByType(String dynamicType) {
    final String _sql = "SELECT * FROM dynamic WHERE dynamicType IN(?)";
    // Takes a pooled query object sized for one argument. It is kept until finalize below rather
    // than released after the read, because call() may run once per subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and dynamicType IN(NULL) matches no row, so the Single then emits an
    // empty list.
    if (dynamicType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dynamicType);
    }
    return Single.fromCallable(new Callable<List<Dynamic>>() {
      @Override
      public List<Dynamic> call() throws Exception {
        // Runs the bound SELECT on the subscribing thread. An exception here or in the mapping
        // below reaches the subscriber as an error.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run, before the loop.
          // getColumnIndexOrThrow throws if the table lacks a column, which fails the Single
          // instead of returning partly filled rows.
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
          final int _cursorIndexOfImgsRatio = _cursor.getColumnIndexOrThrow("imgsRatio");
          final int _cursorIndexOfAudioLink = _cursor.getColumnIndexOrThrow("audioLink");
          final int _cursorIndexOfVisibility = _cursor.getColumnIndexOrThrow("visibility");
          final int _cursorIndexOfBigType = _cursor.getColumnIndexOrThrow("bigType");
          final int _cursorIndexOfVoiceTime = _cursor.getColumnIndexOrThrow("voiceTime");
          final int _cursorIndexOfPraiseStatus = _cursor.getColumnIndexOrThrow("praiseStatus");
          final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
          final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
          final int _cursorIndexOfCommenttimes = _cursor.getColumnIndexOrThrow("commenttimes");
          final int _cursorIndexOfCoverimg = _cursor.getColumnIndexOrThrow("coverimg");
          final int _cursorIndexOfDynamicid = _cursor.getColumnIndexOrThrow("dynamicid");
          final int _cursorIndexOfHeadPic = _cursor.getColumnIndexOrThrow("headPic");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfChapterid = _cursor.getColumnIndexOrThrow("chapterid");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
          final int _cursorIndexOfBookid = _cursor.getColumnIndexOrThrow("bookid");
          final int _cursorIndexOfBookname = _cursor.getColumnIndexOrThrow("bookname");
          final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
          final int _cursorIndexOfCreatdate = _cursor.getColumnIndexOrThrow("creatdate");
          final int _cursorIndexOfTypeid = _cursor.getColumnIndexOrThrow("typeid");
          final int _cursorIndexOfPraisetimes = _cursor.getColumnIndexOrThrow("praisetimes");
          final int _cursorIndexOfChaptername = _cursor.getColumnIndexOrThrow("chaptername");
          final int _cursorIndexOfDynamicType = _cursor.getColumnIndexOrThrow("dynamicType");
          final int _cursorIndexOfBookTypeName = _cursor.getColumnIndexOrThrow("bookTypeName");
          final int _cursorIndexOfHotCommentContent = _cursor.getColumnIndexOrThrow("hotCommentContent");
          final int _cursorIndexOfHotCommentDynamiccommentid = _cursor.getColumnIndexOrThrow("hotCommentDynamiccommentid");
          final int _cursorIndexOfHotCommentNickName = _cursor.getColumnIndexOrThrow("hotCommentNickName");
          final int _cursorIndexOfHotCommentPraisetimes = _cursor.getColumnIndexOrThrow("hotCommentPraisetimes");
          final int _cursorIndexOfHotCommentTypeid = _cursor.getColumnIndexOrThrow("hotCommentTypeid");
          final int _cursorIndexOfHotCommentCommenttimes = _cursor.getColumnIndexOrThrow("hotCommentCommenttimes");
          final int _cursorIndexOfHotCommentUserid = _cursor.getColumnIndexOrThrow("hotCommentUserid");
          final int _cursorIndexOfHotCommentHeadPic = _cursor.getColumnIndexOrThrow("hotCommentHeadPic");
          final int _cursorIndexOfIdentifyName = _cursor.getColumnIndexOrThrow("identifyName");
          final int _cursorIndexOfIdentifyFlag = _cursor.getColumnIndexOrThrow("identifyFlag");
          final int _cursorIndexOfAppScheme = _cursor.getColumnIndexOrThrow("appScheme");
          final int _cursorIndexOfClubName = _cursor.getColumnIndexOrThrow("clubName");
          final int _cursorIndexOfClubid = _cursor.getColumnIndexOrThrow("clubid");
          final int _cursorIndexOfPosttitle = _cursor.getColumnIndexOrThrow("posttitle");
          final int _cursorIndexOfFullflag = _cursor.getColumnIndexOrThrow("fullflag");
          final int _cursorIndexOfBookStatus = _cursor.getColumnIndexOrThrow("bookStatus");
          final int _cursorIndexOfWordentry = _cursor.getColumnIndexOrThrow("wordentry");
          final int _cursorIndexOfIsClubRecommend = _cursor.getColumnIndexOrThrow("isClubRecommend");
          final int _cursorIndexOfUserCollectStatus = _cursor.getColumnIndexOrThrow("userCollectStatus");
          final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
          final int _cursorIndexOfVipFlag = _cursor.getColumnIndexOrThrow("vipFlag");
          final int _cursorIndexOfReadNum = _cursor.getColumnIndexOrThrow("readNum");
          final int _cursorIndexOfShareNum = _cursor.getColumnIndexOrThrow("shareNum");
          final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
          final int _cursorIndexOfCardInfo = _cursor.getColumnIndexOrThrow("cardInfo");
          final int _cursorIndexOfCardId = _cursor.getColumnIndexOrThrow("cardId");
          final int _cursorIndexOfCardObjectId = _cursor.getColumnIndexOrThrow("cardObjectId");
          final int _cursorIndexOfTotalSubscribes = _cursor.getColumnIndexOrThrow("totalSubscribes");
          final int _cursorIndexOfRecClubCardListJson = _cursor.getColumnIndexOrThrow("recClubCardListJson");
          // Sized to the cursor's row count, so the list does not grow inside the loop.
          final List<Dynamic> _result = new ArrayList<Dynamic>(_cursor.getCount());
          // Each step creates a new Dynamic and copies every column through its setter: strings
          // and NULLs as read, numbers through getInt, except totalSubscribes.
          while(_cursor.moveToNext()) {
            final Dynamic _item;
            _item = new Dynamic();
            // uid is read back so that the object can be handed to insert again and replace this
            // same row.
            _item.setUid(_cursor.getInt(_cursorIndexOfUid));
            _item.setPosition(_cursor.getString(_cursorIndexOfPosition));
            _item.setImgsRatio(_cursor.getString(_cursorIndexOfImgsRatio));
            _item.setAudioLink(_cursor.getString(_cursorIndexOfAudioLink));
            _item.setVisibility(_cursor.getString(_cursorIndexOfVisibility));
            _item.setBigType(_cursor.getString(_cursorIndexOfBigType));
            _item.setVoiceTime(_cursor.getInt(_cursorIndexOfVoiceTime));
            _item.setPraiseStatus(_cursor.getInt(_cursorIndexOfPraiseStatus));
            _item.setUserid(_cursor.getString(_cursorIndexOfUserid));
            _item.setImg(_cursor.getString(_cursorIndexOfImg));
            _item.setCommenttimes(_cursor.getInt(_cursorIndexOfCommenttimes));
            _item.setCoverimg(_cursor.getString(_cursorIndexOfCoverimg));
            _item.setDynamicid(_cursor.getString(_cursorIndexOfDynamicid));
            _item.setHeadPic(_cursor.getString(_cursorIndexOfHeadPic));
            _item.setType(_cursor.getString(_cursorIndexOfType));
            _item.setChapterid(_cursor.getString(_cursorIndexOfChapterid));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            _item.setBookid(_cursor.getString(_cursorIndexOfBookid));
            _item.setBookname(_cursor.getString(_cursorIndexOfBookname));
            _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
            _item.setCreatdate(_cursor.getString(_cursorIndexOfCreatdate));
            _item.setTypeid(_cursor.getString(_cursorIndexOfTypeid));
            _item.setPraisetimes(_cursor.getInt(_cursorIndexOfPraisetimes));
            _item.setChaptername(_cursor.getString(_cursorIndexOfChaptername));
            _item.setDynamicType(_cursor.getString(_cursorIndexOfDynamicType));
            _item.setBookTypeName(_cursor.getString(_cursorIndexOfBookTypeName));
            _item.setHotCommentContent(_cursor.getString(_cursorIndexOfHotCommentContent));
            _item.setHotCommentDynamiccommentid(_cursor.getString(_cursorIndexOfHotCommentDynamiccommentid));
            _item.setHotCommentNickName(_cursor.getString(_cursorIndexOfHotCommentNickName));
            _item.setHotCommentPraisetimes(_cursor.getInt(_cursorIndexOfHotCommentPraisetimes));
            _item.setHotCommentTypeid(_cursor.getString(_cursorIndexOfHotCommentTypeid));
            _item.setHotCommentCommenttimes(_cursor.getInt(_cursorIndexOfHotCommentCommenttimes));
            _item.setHotCommentUserid(_cursor.getString(_cursorIndexOfHotCommentUserid));
            _item.setHotCommentHeadPic(_cursor.getString(_cursorIndexOfHotCommentHeadPic));
            _item.setIdentifyName(_cursor.getString(_cursorIndexOfIdentifyName));
            _item.setIdentifyFlag(_cursor.getString(_cursorIndexOfIdentifyFlag));
            _item.setAppScheme(_cursor.getString(_cursorIndexOfAppScheme));
            _item.setClubName(_cursor.getString(_cursorIndexOfClubName));
            _item.setClubid(_cursor.getString(_cursorIndexOfClubid));
            _item.setPosttitle(_cursor.getString(_cursorIndexOfPosttitle));
            _item.setFullflag(_cursor.getString(_cursorIndexOfFullflag));
            _item.setBookStatus(_cursor.getString(_cursorIndexOfBookStatus));
            _item.setWordentry(_cursor.getString(_cursorIndexOfWordentry));
            _item.setIsClubRecommend(_cursor.getString(_cursorIndexOfIsClubRecommend));
            _item.setUserCollectStatus(_cursor.getString(_cursorIndexOfUserCollectStatus));
            _item.setSex(_cursor.getString(_cursorIndexOfSex));
            _item.setVipFlag(_cursor.getString(_cursorIndexOfVipFlag));
            _item.setReadNum(_cursor.getInt(_cursorIndexOfReadNum));
            _item.setShareNum(_cursor.getInt(_cursorIndexOfShareNum));
            _item.setCardType(_cursor.getString(_cursorIndexOfCardType));
            _item.setCardInfo(_cursor.getString(_cursorIndexOfCardInfo));
            _item.setCardId(_cursor.getString(_cursorIndexOfCardId));
            _item.setCardObjectId(_cursor.getString(_cursorIndexOfCardObjectId));
            _item.setTotalSubscribes(_cursor.getLong(_cursorIndexOfTotalSubscribes));
            _item.setRecClubCardListJson(_cursor.getString(_cursorIndexOfRecClubCardListJson));
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query object to Room's pool only when this callable is garbage-collected. It
      // must not be released earlier while the Single can still be subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes the whole list in one transaction, inserting each element with INSERT OR REPLACE. If
   * any insert throws, endTransaction runs without the success mark and none of the list is kept.
   */
  @Override
  public void insert(List<Dynamic> dynamics) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDynamic.insert(dynamics);
      // Reached only after every row was written; marking success is what lets endTransaction
      // commit.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing or rolling back, so __db is never left inside an
      // open transaction after an exception.
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose dynamicType equals the argument, inside its own transaction. A type
   * with no rows deletes nothing and still commits.
   */
  @Override
  public void delete(String dynamicType) {
    // Acquired before the transaction and released only in the finally block, so the shared
    // statement goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // null binds NULL, which IN never matches, so no row is removed.
      if (dynamicType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, dynamicType);
      }
      // executeUpdateDelete returns the number of removed rows, but the count is dropped, so
      // callers cannot tell how many rows went.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released last, after endTransaction, on success and failure alike, so later delete calls
      // can reuse the statement.
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
