/*
 * Declares the Room access to the cached ranking list: a reactive read of every row, a replacing
 * bulk insert, and a delete.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.PaiHanglistEntity;

import io.reactivex.Single;

import java.util.List;

/**
 * DAO for the cached book-store ranking (paihanglistentity).
 */
@Dao
public interface PaiHangDao {
    @Query("SELECT * FROM paihanglistentity")
    Single<List<PaiHanglistEntity>> queryPaiHanglistEntity();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<PaiHanglistEntity> entities);

    /**
     * Has no WHERE clause, so it empties the whole table.
     */
    @Query("DELETE FROM paihanglistentity")
    void delete();
}
