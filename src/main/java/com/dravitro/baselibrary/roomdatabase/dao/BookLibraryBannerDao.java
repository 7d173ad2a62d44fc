/*
 * Declares the Room operations on the booklibbanner table: a bulk insert that overwrites clashing
 * rows, and a delete by tagId.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryBannerEntity;

import java.util.List;

/**
 * DAO for the book-library banners (booklibbanner), grouped by tagId.
 */
@Dao
public interface BookLibraryBannerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<BookLibraryBannerEntity> entities);

    /**
     * The single parameter fills the IN list as one value, so only rows whose tagId equals the
     * whole string are removed.
     */
    @Query("DELETE FROM booklibbanner WHERE tagId IN(:tagId)")
    void delete(String tagId);
}
