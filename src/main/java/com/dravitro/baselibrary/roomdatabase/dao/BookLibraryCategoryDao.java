/*
 * Declares writes to the booklibcategory table: a batch upsert of category entities, a delete of
 * the rows for one tagId, and clear, which empties the table whatever the tagId.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryCategoryListEntity;

import java.util.List;

/**
 * DAO for the book-library categories (booklibcategory), grouped by tagId.
 */
@Dao
public interface BookLibraryCategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<BookLibraryCategoryListEntity> entities);

    @Query("DELETE FROM booklibcategory WHERE tagId IN(:tagId)")
    void delete(String tagId);

    @Query("DELETE FROM booklibcategory")
    void clear();
}
