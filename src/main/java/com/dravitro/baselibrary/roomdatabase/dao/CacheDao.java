/*
 * Declares a lookup of a single t_cache row by its wheres key and a replacing insert of one or
 * more Cache rows.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.Cache;

@Dao
public interface CacheDao {
    @Query("SELECT * FROM t_cache WHERE wheres IN(:wheres)")
    Cache query(String wheres);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Cache... caches);
}
