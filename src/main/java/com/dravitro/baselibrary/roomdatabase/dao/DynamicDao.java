/*
 * Declares the Room reads and writes for cached Dynamic rows, where each read or delete selects
 * rows by exactly one dynamicType string.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.Dynamic;

import io.reactivex.Single;

import java.util.List;

/**
 * DAO for cached dynamics, grouped by dynamicType ("recommend", "focus", "nearby").
 */
@Dao
public interface DynamicDao {
    /**
     * Runs on subscribe; emits an empty list when nothing is cached.
     */
    @Query("SELECT * FROM dynamic WHERE dynamicType IN(:dynamicType)")
    Single<List<Dynamic>> queryDynamicListByType(String dynamicType);

    /**
     * Writes the whole list at once, replacing rows that clash on a key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Dynamic> dynamics);

    /**
     * Removes every cached row of one type.
     */
    @Query("DELETE FROM dynamic WHERE dynamicType IN(:dynamicType)")
    void delete(String dynamicType);
}
