/*
 * Declares access to the booklibrarynewlist table: a batch upsert, a delete and a read, with the
 * delete and the read both selecting rows by tagId.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryNewListEntity;

import io.reactivex.Single;

import java.util.List;

/**
 * DAO for the book-library sections (booklibrarynewlist), grouped by tagId.
 */
@Dao
public interface BookLibraryListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<BookLibraryNewListEntity> bookLibraryNewListEntities);

    /**
     * LIKE with a plain tagId matches whole values and ignores ASCII letter case; a % or _ in
     * tagId acts as a wildcard.
     */
    @Query("DELETE FROM booklibrarynewlist WHERE tagId LIKE (:tagId)")
    void delete(String tagId);

    @Query("SELECT * FROM booklibrarynewlist WHERE tagId LIKE (:tagId)")
    Single<List<BookLibraryNewListEntity>> queryBookLibraryNewList(String tagId);
}
