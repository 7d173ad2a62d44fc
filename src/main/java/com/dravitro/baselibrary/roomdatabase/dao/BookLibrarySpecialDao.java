/*
 * Declares writes to the booklibspecial table: a batch upsert of special-topic entities and a
 * delete that takes no key and so empties the whole table.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibrarySpecialEntity;

import java.util.List;

/**
 * DAO for the book-library special topics (booklibspecial).
 */
@Dao
public interface BookLibrarySpecialDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<BookLibrarySpecialEntity> entities);

    @Query("DELETE FROM booklibspecial")
    void delete();
}
