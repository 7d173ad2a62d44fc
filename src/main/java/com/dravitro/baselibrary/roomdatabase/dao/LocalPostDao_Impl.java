/*
 * Implements the local draft DAO over a RoomDatabase. Two statement adapters are built once in the
 * constructor and turn a LocalPostData into bound INSERT and UPDATE arguments. Each write runs
 * inside its own transaction. The lookup binds its argument at once but reads the cursor only when
 * the returned Single is subscribed. It maps the first row back into a LocalPostData, or fails
 * when no row matches. The isEdit flag is stored as 0 or 1 and read back in the same form.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.LocalPostData;

import io.reactivex.Single;

import java.util.concurrent.Callable;

/**
 * Room DAO for `localPost`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class LocalPostDao_Impl implements LocalPostDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLocalPostData;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLocalPostData;

  public LocalPostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Compiled once and reused by insert. The bind order must match the column list in
    // createQuery, slot for slot.
    this.__insertionAdapterOfLocalPostData = new EntityInsertionAdapter<LocalPostData>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `localPost`(`uid`,`postId`,`postType`,`postTitle`,`postContent`,`isSynDynamic`,`isEdit`,`clubId`,`clubLogo`,`clubName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPostData value) {
        // Slot 1 is the uid, which nullif turns into NULL when it is 0. Every String column binds
        // NULL for a null field, so a missing value stays SQL NULL.
        stmt.bindLong(1, value.getUid());
        if (value.getPostId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPostId());
        }
        if (value.getPostType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPostType());
        }
        if (value.getPostTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPostTitle());
        }
        if (value.getPostContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostContent());
        }
        if (value.getIsSynDynamic() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIsSynDynamic());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // lookup reads it back with a non-zero test.
        _tmp = value.isEdit() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getClubId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClubId());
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
      }
    };
    // Compiled once and reused by updateLocalPostData. It binds the same ten columns as the
    // insert, plus the key for the WHERE clause.
    this.__updateAdapterOfLocalPostData = new EntityDeletionOrUpdateAdapter<LocalPostData>(__db) {
      @Override
      public String createQuery() {
        // Matched by the primary key; a row that is not stored is left alone.
        return "UPDATE OR ABORT `localPost` SET `uid` = ?,`postId` = ?,`postType` = ?,`postTitle` = ?,`postContent` = ?,`isSynDynamic` = ?,`isEdit` = ?,`clubId` = ?,`clubLogo` = ?,`clubName` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPostData value) {
        stmt.bindLong(1, value.getUid());
        if (value.getPostId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPostId());
        }
        if (value.getPostType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPostType());
        }
        if (value.getPostTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPostTitle());
        }
        if (value.getPostContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostContent());
        }
        if (value.getIsSynDynamic() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIsSynDynamic());
        }
        final int _tmp;
        _tmp = value.isEdit() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getClubId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClubId());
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
        // The uid is bound twice: as the new value in slot 1 and as the match in slot 11. So the
        // key never changes; a draft with uid 5 rewrites only the row whose uid is 5.
        stmt.bindLong(11, value.getUid());
      }
    };
  }

  @Override
  public Single<LocalPostData> queryLocalPostData(String postType) {
    // IN with a single bound value matches the same rows as equality. A null postType binds NULL,
    // which matches no row and so ends in the empty-result error.
    final String _sql = "SELECT * FROM localPost WHERE postType IN(?)";
    // Takes a query object with one argument slot from Room's pool. It is handed back only in
    // finalize below, so the bound argument stays in place for every subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (postType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postType);
    }
    // Nothing runs until subscription, so the query runs on whatever thread subscribes. Each new
    // subscription runs the query again.
    return Single.fromCallable(new Callable<LocalPostData>() {
      @Override
      public LocalPostData call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indices are looked up before the cursor moves, so a table missing one of these
          // columns throws even when no row matches.
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("postId");
          final int _cursorIndexOfPostType = _cursor.getColumnIndexOrThrow("postType");
          final int _cursorIndexOfPostTitle = _cursor.getColumnIndexOrThrow("postTitle");
          final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
          final int _cursorIndexOfIsSynDynamic = _cursor.getColumnIndexOrThrow("isSynDynamic");
          final int _cursorIndexOfIsEdit = _cursor.getColumnIndexOrThrow("isEdit");
          final int _cursorIndexOfClubId = _cursor.getColumnIndexOrThrow("clubId");
          final int _cursorIndexOfClubLogo = _cursor.getColumnIndexOrThrow("clubLogo");
          final int _cursorIndexOfClubName = _cursor.getColumnIndexOrThrow("clubName");
          final LocalPostData _result;
          // Only the first row is mapped; if several drafts share a postType, the rest are
          // ignored.
          if(_cursor.moveToFirst()) {
            _result = new LocalPostData();
            _result.setUid(_cursor.getInt(_cursorIndexOfUid));
            _result.setPostId(_cursor.getString(_cursorIndexOfPostId));
            _result.setPostType(_cursor.getString(_cursorIndexOfPostType));
            _result.setPostTitle(_cursor.getString(_cursorIndexOfPostTitle));
            _result.setPostContent(_cursor.getString(_cursorIndexOfPostContent));
            _result.setIsSynDynamic(_cursor.getString(_cursorIndexOfIsSynDynamic));
            final boolean _tmpIsEdit;
            final int _tmp_isEdit;
            _tmp_isEdit = _cursor.getInt(_cursorIndexOfIsEdit);
            _tmpIsEdit = _tmp_isEdit != 0;
            _result.setEdit(_tmpIsEdit);
            _result.setClubId(_cursor.getString(_cursorIndexOfClubId));
            _result.setClubLogo(_cursor.getString(_cursorIndexOfClubLogo));
            _result.setClubName(_cursor.getString(_cursorIndexOfClubName));
          } else {
            _result = null;
          }
          if(_result == null) {
            // An empty cursor becomes an error on the Single rather than a null item, because a
            // Single cannot emit null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to the pool only when this callable is collected, which is why
        // later subscriptions can still run it.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(LocalPostData localPostData) {
    // The insert runs in its own transaction. If it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalPostData.insert(localPostData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLocalPostData(LocalPostData localPostData) {
    __db.beginTransaction();
    try {
      // handle reports how many rows changed, and that count is dropped here. A draft whose uid is
      // not stored changes nothing and raises no error.
      __updateAdapterOfLocalPostData.handle(localPostData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
