/*
 * Declares reading, replacing and clearing of the cached book-store recommendations.
 * RecommendDao_Impl runs each statement.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.RecommendListEntity;

import io.reactivex.Single;

import java.util.List;

/**
 * DAO for the cached book-store recommendations (recommendlistentity).
 */
@Dao
public interface RecommendDao {
    /**
     * The Single runs the query when subscribed and emits the full table. It emits an empty list,
     * not an error, when there are no rows.
     */
    @Query("SELECT * FROM recommendlistentity")
    Single<List<RecommendListEntity>> queryRecommendListEntity();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<RecommendListEntity> entities);

    @Query("DELETE FROM recommendlistentity")
    void delete();
}
