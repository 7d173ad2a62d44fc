/*
 * Declares writes to the bookliblikerecommend table: a batch upsert of recommended-book entities
 * and a delete of the rows stored under one tagId.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryLikeRecommendEntity;

import java.util.List;

/**
 * DAO for the "guess you like" books of the library (bookliblikerecommend), grouped by tagId.
 */
@Dao
public interface BookLibraryLikeRecommendDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<BookLibraryLikeRecommendEntity> entities);

    /**
     * IN with one bound value works as an equality test on tagId, and NULL matches nothing.
     */
    @Query("DELETE FROM bookliblikerecommend WHERE tagId IN(:tagId)")
    void delete(String tagId);
}
