/*
 * Declares Room queries over part rows by book_id: a list ordered by uid, a delete for one book,
 * and a clear of the whole table.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.Part;

import java.util.List;

/**
 * DAO for the parts of a book catalog (part).
 */
@Dao
public interface PartDao {
    @Query("SELECT * FROM part WHERE book_id IN(:bookId) ORDER BY uid")
    List<Part> getPartListByBookId(String bookId);

    @Query("DELETE FROM part WHERE book_id IN(:bookId)")
    void deletePartByBookId(String bookId);

    @Query("DELETE FROM part")
    void clear();
}
