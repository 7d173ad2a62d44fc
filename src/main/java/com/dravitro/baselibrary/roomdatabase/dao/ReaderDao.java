/*
 * Declares the Room writes for the cached reader list: a replacing bulk insert and a delete that
 * empties the table.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.Reader;

import java.util.List;

/**
 * DAO for the cached reader list (table reader).
 */
@Dao
public interface ReaderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Reader> readers);

    @Query("DELETE FROM reader")
    void delete();
}
