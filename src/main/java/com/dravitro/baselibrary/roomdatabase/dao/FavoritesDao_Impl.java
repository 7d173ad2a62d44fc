/*
 * Implements FavoritesDao over __db for the three-column table `favorites` (_auto, userid,
 * groupname). The constructor builds an insertion adapter and a deletion adapter once. insert and
 * delete each run one of these adapters inside its own transaction, while queryFavorites reads on
 * the caller's thread and releases its query object before returning. A row is later addressed
 * only through its _auto key, which delete needs.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.Favorites;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for `favorites`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class FavoritesDao_Impl implements FavoritesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFavorites;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFavorites;

  public FavoritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorites = new EntityInsertionAdapter<Favorites>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 goes in as NULL, so SQLite assigns the key; OR REPLACE replaces a row
        // that clashes on a unique index.
        return "INSERT OR REPLACE INTO `favorites`(`_auto`,`userid`,`groupname`) VALUES (nullif(?, 0),?,?)";
      }

      // Binds _auto, userid and groupname to placeholders 1 to 3 in the order of the column list;
      // a null String becomes SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Favorites value) {
        stmt.bindLong(1, value.get_auto());
        if (value.getUserid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserid());
        }
        if (value.getGroupname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupname());
        }
      }
    };
    // Deletes by _auto alone. A Favorites with matching userid and groupname but _auto 0 matches
    // no row written by insert, since insert never stores 0 as a key. delete therefore needs the
    // key from queryFavorites or from insert's result.
    this.__deletionAdapterOfFavorites = new EntityDeletionOrUpdateAdapter<Favorites>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `favorites` WHERE `_auto` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorites value) {
        stmt.bindLong(1, value.get_auto());
      }
    };
  }

  @Override
  public List<Favorites> queryFavorites(String userid) {
    final String _sql = "SELECT * FROM favorites WHERE userid IN(?) ORDER BY _auto";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userid binds NULL, which IN never matches, so the list comes back empty.
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOf_auto = _cursor.getColumnIndexOrThrow("_auto");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfGroupname = _cursor.getColumnIndexOrThrow("groupname");
      final List<Favorites> _result = new ArrayList<Favorites>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Favorites _item;
        _item = new Favorites();
        _item.set_auto(_cursor.getInt(_cursorIndexOf_auto));
        _item.setUserid(_cursor.getString(_cursorIndexOfUserid));
        _item.setGroupname(_cursor.getString(_cursorIndexOfGroupname));
        _result.add(_item);
      }
      // Rows arrive in ascending _auto order; an unknown user yields an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Single-based query in DynamicDao_Impl, the query object is released as soon as
      // the cursor is closed, since nothing reads it again.
      _statement.release();
    }
  }

  /**
   * Returns the key the row was stored under. An _auto of 0 gets a key chosen by SQLite, and that
   * key is returned; an _auto of 3 replaces row 3 and returns 3.
   */
  @Override
  public long insert(Favorites favorites) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFavorites.insertAndReturnId(favorites);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes at most the one row keyed by _auto, inside a transaction. A key with no row deletes
   * nothing and still commits.
   */
  @Override
  public void delete(Favorites favorites) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavorites.handle(favorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
