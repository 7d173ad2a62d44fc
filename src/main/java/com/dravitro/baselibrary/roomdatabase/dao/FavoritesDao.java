/*
 * Declares the Room calls for `favorites`: read one user's rows, add or replace one row, and
 * delete one row by its key.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.Favorites;

import java.util.List;

/**
 * DAO for the emoticon groups of a user (favorites), one row per (userid, groupname).
 */
@Dao
public interface FavoritesDao {
    @Query("SELECT * FROM favorites WHERE userid IN(:userid) ORDER BY _auto")
    List<Favorites> queryFavorites(String userid);

    /**
     * Returns the row id SQLite stored the row under.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Favorites favorites);

    /**
     * Matches on the _auto key only.
     */
    @Delete
    void delete(Favorites favorites);
}
