/*
 * Declares the Room access to the local post drafts: a reactive lookup of the draft for one
 * postType, a replacing insert, and an update matched by primary key.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dravitro.baselibrary.roomdatabase.entity.LocalPostData;

import io.reactivex.Single;

/**
 * DAO for the local post drafts (localPost), one per postType ("postNew", "postEdit").
 */
@Dao
public interface LocalPostDao {
    /**
     * Errors with EmptyResultSetException when no draft of this type exists.
     */
    @Query("SELECT * FROM localPost WHERE postType IN(:postType)")
    Single<LocalPostData> queryLocalPostData(String postType);

    /**
     * With REPLACE, an insert that clashes on a unique key overwrites the stored draft instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LocalPostData localPostData);

    @Update
    void updateLocalPostData(LocalPostData localPostData);
}
