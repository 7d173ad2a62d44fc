/*
 * Declares the Room lookup of a collected picture by md5 and a replacing varargs insert.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.Pictures;

/**
 * DAO for the collected emoticon pictures (pictures).
 */
@Dao
public interface PicturesDao {
    /**
     * The first picture with this md5, null when none is collected.
     */
    @Query("SELECT * FROM pictures WHERE md5 IN(:md5)")
    Pictures query(String md5);

    /**
     * Takes any number of pictures in one call. A picture that clashes on a unique key replaces
     * the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Pictures... pictures);
}
