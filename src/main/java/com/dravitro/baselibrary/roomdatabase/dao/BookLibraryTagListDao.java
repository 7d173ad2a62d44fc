/*
 * Declares writes to the booklibtaglist table: a batch upsert of tag entities and an unfiltered
 * delete that removes every row.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryTagListEntity;

import java.util.List;

/**
 * DAO for the book-library tag list (booklibtaglist).
 */
@Dao
public interface BookLibraryTagListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<BookLibraryTagListEntity> entities);

    @Query("DELETE FROM booklibtaglist")
    void delete();
}
