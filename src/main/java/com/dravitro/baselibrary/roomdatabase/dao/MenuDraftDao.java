/*
 * Declares the Room operations for book-menu drafts keyed by userid: a replacing insert that
 * returns a long, a delete, and a lookup by user.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.BookMenuDraftEntry;

/**
 * DAO for the book-menu drafts (menudraft), one per userid.
 */
@Dao
public interface MenuDraftDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(BookMenuDraftEntry bookMenuDraftEntry);

    /**
     * A null userId matches no row, because a comparison with NULL is never true in SQL.
     */
    @Query("DELETE FROM menudraft WHERE userid IN(:userId)")
    void delete(String userId);

    @Query("SELECT * FROM menudraft WHERE userid IN(:userId) ")
    BookMenuDraftEntry queryByUid(String userId);
}
