/*
 * Declares writes to the booklibchildtag table: a batch upsert of child-tag entities and a delete
 * of every row whose tagId equals the given value.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryChildTagListEntity;

import java.util.List;

/**
 * DAO for the child tags of the book library (booklibchildtag), grouped by tagId.
 */
@Dao
public interface BookLibraryChildTagDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<BookLibraryChildTagListEntity> entities);

    /**
     * A null tagId matches no row.
     */
    @Query("DELETE FROM booklibchildtag WHERE tagId IN(:tagId)")
    void delete(String tagId);
}
