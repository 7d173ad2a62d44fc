/*
 * Declares Room access to pay rows identified by book, chapter and user: a varargs insert with
 * replacement, a key-matched update, a delete and a lookup.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dravitro.baselibrary.roomdatabase.entity.Pay;

/**
 * DAO for the pay table, one row per book, chapter and user.
 */
@Dao
public interface PayDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Pay... pays);

    @Update
    void update(Pay... pays);

    /**
     * Matches on bookId and chapterId only, so it removes that chapter's rows for every userId.
     */
    @Query("DELETE FROM pay WHERE bookId IN(:bookId) AND chapterId IN(:chapterId)")
    void deletePayById(String bookId, String chapterId);

    @Query("SELECT * FROM pay WHERE bookId IN(:bookId) AND chapterId IN(:chapterId) AND userId IN(:userId)")
    Pay queryPayById(String bookId, String chapterId, String userId);
}
