/*
 * Declares access to the desk_mate table: read every row as a Single, upsert a list, and delete
 * every row.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.DeskMate;

import io.reactivex.Single;

import java.util.List;

/**
 * DAO for the cached desk-mate list (desk_mate).
 */
@Dao
public interface DeskMateDao {
    /**
     * The query runs only once the Single is subscribed to.
     */
    @Query("SELECT * FROM desk_mate")
    Single<List<DeskMate>> queryDeskList();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<DeskMate> deskMates);

    /**
     * No filter, so the whole table is emptied.
     */
    @Query("DELETE FROM desk_mate")
    void delete();
}
