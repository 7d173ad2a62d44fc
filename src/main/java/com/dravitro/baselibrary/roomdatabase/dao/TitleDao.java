/*
 * Declares reading, replacing and clearing of the cached book-store title list. TitleDao_Impl runs
 * each statement.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.TitleListEntity;

import io.reactivex.Single;

import java.util.List;

/**
 * DAO for the cached book-store titles (titlelistentity).
 */
@Dao
public interface TitleDao {
    /**
     * Emits the whole table once per subscription. The order of rows is not fixed, because the
     * query has no ORDER BY.
     */
    @Query("SELECT * FROM titlelistentity")
    Single<List<TitleListEntity>> queryTitleListEntity();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<TitleListEntity> entities);

    @Query("DELETE FROM titlelistentity")
    void delete();
}
