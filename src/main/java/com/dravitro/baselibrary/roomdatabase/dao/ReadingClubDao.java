/*
 * Declares the writes for the cached reading-club list. ReadingClubDao_Impl carries them out.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.ReadingClub;

import java.util.List;

/**
 * DAO for the cached reading-club list (readingclub).
 */
@Dao
public interface ReadingClubDao {
    /**
     * The whole list is written in one transaction, and a row whose key already exists is
     * replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ReadingClub> readingClubs);

    @Query("DELETE FROM readingclub")
    void delete();
}
