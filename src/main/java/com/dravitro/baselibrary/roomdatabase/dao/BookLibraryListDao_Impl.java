/*
 * Stores and loads rows of the booklibrarynewlist table through the RoomDatabase given to the
 * constructor; each row is a uid, a tag id, a category id and name, and eighteen text columns
 * holding JSON. The constructor builds two reusable helpers over that database: an insertion
 * adapter that binds an entity's getters to the 22 insert parameters, and a DELETE statement
 * matched on tagId. insert and delete run at once on the calling thread, each inside its own
 * transaction. queryBookLibraryNewList binds its argument immediately but reads only when the
 * returned Single is subscribed, copying each row back through the entity's setters.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryNewListEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Both helpers are built once in the constructor against __db and held for the life of the
 * instance, and every method works through that same database.
 */
@SuppressWarnings("unchecked")
public class BookLibraryListDao_Impl implements BookLibraryListDao {
  private final RoomDatabase __db;

  /**
   * Runs the INSERT OR REPLACE below once per entity; the order of its bind calls must stay in
   * step with the column list in createQuery, or values land in the wrong columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBookLibraryNewListEntity;

  /**
   * A single compiled DELETE shared across calls; delete must acquire it before use and release it
   * afterwards so that later calls can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BookLibraryListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookLibraryNewListEntity = new EntityInsertionAdapter<BookLibraryNewListEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a uid of 0 as NULL rather than 0, while any other uid is written as
        // given. With OR REPLACE, a new row that would break a uniqueness constraint first removes
        // the row it clashes with, so if uid is the table's key, inserting uid 7 twice leaves one
        // row holding the later values.
        return "INSERT OR REPLACE INTO `booklibrarynewlist`(`uid`,`tagId`,`categoryId`,`categoryName`,`hotSaleBookMapJson`,`newOnlineBookMapJson`,`vipBookMapJson`,`recBookMenuMapJson`,`shortBookMapJson`,`freeBookMapJson`,`freeTopMapJson`,`bannerListJson`,`buttonListJson`,`rankBookListJson`,`rankNewBookListJson`,`hotBookListJson`,`customBookListJson`,`readPrelistJson`,`recUserLikeListJson`,`classfyRecBookListJson`,`categoryBookListJson`,`figureListJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookLibraryNewListEntity value) {
        stmt.bindLong(1, value.getUid());
        if (value.getTagId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTagId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryName());
        }
        if (value.getHotSaleBookMapJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHotSaleBookMapJson());
        }
        if (value.getNewOnlineBookMapJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNewOnlineBookMapJson());
        }
        if (value.getVipBookMapJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVipBookMapJson());
        }
        if (value.getRecBookMenuMapJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRecBookMenuMapJson());
        }
        if (value.getShortBookMapJson() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShortBookMapJson());
        }
        if (value.getFreeBookMapJson() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFreeBookMapJson());
        }
        if (value.getFreeTopMapJson() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFreeTopMapJson());
        }
        if (value.getBannerListJson() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBannerListJson());
        }
        if (value.getButtonListJson() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getButtonListJson());
        }
        if (value.getRankBookListJson() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRankBookListJson());
        }
        if (value.getRankNewBookListJson() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRankNewBookListJson());
        }
        if (value.getHotBookListJson() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHotBookListJson());
        }
        if (value.getCustomBookListJson() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCustomBookListJson());
        }
        if (value.getReadPrelistJson() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReadPrelistJson());
        }
        if (value.getRecUserLikeListJson() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRecUserLikeListJson());
        }
        if (value.getClassfyRecBookListJson() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getClassfyRecBookListJson());
        }
        if (value.getCategoryBookListJson() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCategoryBookListJson());
        }
        if (value.getFigureListJson() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFigureListJson());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // tagId is compared with LIKE, so the argument is a pattern: % and _ act as wildcards, and
        // SQLite matches ASCII letters without regard to case. So "ab%" matches tags "AB1" and
        // "ab2", and a tag that itself contains % or _ can match more rows than the one intended.
        final String _query = "DELETE FROM booklibrarynewlist WHERE tagId LIKE (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<BookLibraryNewListEntity> bookLibraryNewListEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookLibraryNewListEntity.insert(bookLibraryNewListEntities);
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
      // A null tagId binds SQL NULL, and LIKE against NULL is never true, so no row is deleted.
      if (tagId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tagId);
      }
      // The number of deleted rows is not passed on, so callers cannot tell whether anything
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Single<List<BookLibraryNewListEntity>> queryBookLibraryNewList(String tagId) {
    final String _sql = "SELECT * FROM booklibrarynewlist WHERE tagId LIKE (?)";
    // Takes a query object with room for one argument from Room's pool; it goes back to the pool
    // only in finalize, because later subscriptions still need it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tagId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagId);
    }
    return Single.fromCallable(new Callable<List<BookLibraryNewListEntity>>() {
      @Override
      public List<BookLibraryNewListEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are found by name once per run, so the mapping does not depend on the
          // order in which SELECT * returns columns; a missing column throws and the Single ends
          // in error.
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tagId");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
          final int _cursorIndexOfHotSaleBookMapJson = _cursor.getColumnIndexOrThrow("hotSaleBookMapJson");
          final int _cursorIndexOfNewOnlineBookMapJson = _cursor.getColumnIndexOrThrow("newOnlineBookMapJson");
          final int _cursorIndexOfVipBookMapJson = _cursor.getColumnIndexOrThrow("vipBookMapJson");
          final int _cursorIndexOfRecBookMenuMapJson = _cursor.getColumnIndexOrThrow("recBookMenuMapJson");
          final int _cursorIndexOfShortBookMapJson = _cursor.getColumnIndexOrThrow("shortBookMapJson");
          final int _cursorIndexOfFreeBookMapJson = _cursor.getColumnIndexOrThrow("freeBookMapJson");
          final int _cursorIndexOfFreeTopMapJson = _cursor.getColumnIndexOrThrow("freeTopMapJson");
          final int _cursorIndexOfBannerListJson = _cursor.getColumnIndexOrThrow("bannerListJson");
          final int _cursorIndexOfButtonListJson = _cursor.getColumnIndexOrThrow("buttonListJson");
          final int _cursorIndexOfRankBookListJson = _cursor.getColumnIndexOrThrow("rankBookListJson");
          final int _cursorIndexOfRankNewBookListJson = _cursor.getColumnIndexOrThrow("rankNewBookListJson");
          final int _cursorIndexOfHotBookListJson = _cursor.getColumnIndexOrThrow("hotBookListJson");
          final int _cursorIndexOfCustomBookListJson = _cursor.getColumnIndexOrThrow("customBookListJson");
          final int _cursorIndexOfReadPrelistJson = _cursor.getColumnIndexOrThrow("readPrelistJson");
          final int _cursorIndexOfRecUserLikeListJson = _cursor.getColumnIndexOrThrow("recUserLikeListJson");
          final int _cursorIndexOfClassfyRecBookListJson = _cursor.getColumnIndexOrThrow("classfyRecBookListJson");
          final int _cursorIndexOfCategoryBookListJson = _cursor.getColumnIndexOrThrow("categoryBookListJson");
          final int _cursorIndexOfFigureListJson = _cursor.getColumnIndexOrThrow("figureListJson");
          // Sized to the row count; when no row matches, the Single succeeds with an empty list
          // rather than failing.
          final List<BookLibraryNewListEntity> _result = new ArrayList<BookLibraryNewListEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookLibraryNewListEntity _item;
            _item = new BookLibraryNewListEntity();
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpTagId;
            // getString returns null for an SQL NULL, so a field that bind stored as NULL comes
            // back as null.
            _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
            _item.setTagId(_tmpTagId);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final String _tmpHotSaleBookMapJson;
            _tmpHotSaleBookMapJson = _cursor.getString(_cursorIndexOfHotSaleBookMapJson);
            _item.setHotSaleBookMapJson(_tmpHotSaleBookMapJson);
            final String _tmpNewOnlineBookMapJson;
            _tmpNewOnlineBookMapJson = _cursor.getString(_cursorIndexOfNewOnlineBookMapJson);
            _item.setNewOnlineBookMapJson(_tmpNewOnlineBookMapJson);
            final String _tmpVipBookMapJson;
            _tmpVipBookMapJson = _cursor.getString(_cursorIndexOfVipBookMapJson);
            _item.setVipBookMapJson(_tmpVipBookMapJson);
            final String _tmpRecBookMenuMapJson;
            _tmpRecBookMenuMapJson = _cursor.getString(_cursorIndexOfRecBookMenuMapJson);
            _item.setRecBookMenuMapJson(_tmpRecBookMenuMapJson);
            final String _tmpShortBookMapJson;
            _tmpShortBookMapJson = _cursor.getString(_cursorIndexOfShortBookMapJson);
            _item.setShortBookMapJson(_tmpShortBookMapJson);
            final String _tmpFreeBookMapJson;
            _tmpFreeBookMapJson = _cursor.getString(_cursorIndexOfFreeBookMapJson);
            _item.setFreeBookMapJson(_tmpFreeBookMapJson);
            final String _tmpFreeTopMapJson;
            _tmpFreeTopMapJson = _cursor.getString(_cursorIndexOfFreeTopMapJson);
            _item.setFreeTopMapJson(_tmpFreeTopMapJson);
            final String _tmpBannerListJson;
            _tmpBannerListJson = _cursor.getString(_cursorIndexOfBannerListJson);
            _item.setBannerListJson(_tmpBannerListJson);
            final String _tmpButtonListJson;
            _tmpButtonListJson = _cursor.getString(_cursorIndexOfButtonListJson);
            _item.setButtonListJson(_tmpButtonListJson);
            final String _tmpRankBookListJson;
            _tmpRankBookListJson = _cursor.getString(_cursorIndexOfRankBookListJson);
            _item.setRankBookListJson(_tmpRankBookListJson);
            final String _tmpRankNewBookListJson;
            _tmpRankNewBookListJson = _cursor.getString(_cursorIndexOfRankNewBookListJson);
            _item.setRankNewBookListJson(_tmpRankNewBookListJson);
            final String _tmpHotBookListJson;
            _tmpHotBookListJson = _cursor.getString(_cursorIndexOfHotBookListJson);
            _item.setHotBookListJson(_tmpHotBookListJson);
            final String _tmpCustomBookListJson;
            _tmpCustomBookListJson = _cursor.getString(_cursorIndexOfCustomBookListJson);
            _item.setCustomBookListJson(_tmpCustomBookListJson);
            final String _tmpReadPrelistJson;
            _tmpReadPrelistJson = _cursor.getString(_cursorIndexOfReadPrelistJson);
            _item.setReadPrelistJson(_tmpReadPrelistJson);
            final String _tmpRecUserLikeListJson;
            _tmpRecUserLikeListJson = _cursor.getString(_cursorIndexOfRecUserLikeListJson);
            _item.setRecUserLikeListJson(_tmpRecUserLikeListJson);
            final String _tmpClassfyRecBookListJson;
            _tmpClassfyRecBookListJson = _cursor.getString(_cursorIndexOfClassfyRecBookListJson);
            _item.setClassfyRecBookListJson(_tmpClassfyRecBookListJson);
            final String _tmpCategoryBookListJson;
            _tmpCategoryBookListJson = _cursor.getString(_cursorIndexOfCategoryBookListJson);
            _item.setCategoryBookListJson(_tmpCategoryBookListJson);
            final String _tmpFigureListJson;
            _tmpFigureListJson = _cursor.getString(_cursorIndexOfFigureListJson);
            _item.setFigureListJson(_tmpFigureListJson);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor whether the mapping succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
