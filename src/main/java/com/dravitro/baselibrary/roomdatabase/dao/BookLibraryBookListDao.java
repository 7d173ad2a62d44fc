/*
 * Declares writes to the booklibbooklist table: an insert of one entity that overwrites any row it
 * clashes with, and a delete of the rows that carry a given tagId.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryBookListEntity;

/**
 * DAO for the book-library book lists (booklibbooklist), one row per tagId.
 */
@Dao
public interface BookLibraryBookListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookLibraryBookListEntity entity);

    @Query("DELETE FROM booklibbooklist WHERE tagId IN(:tagId)")
    void delete(String tagId);
}
