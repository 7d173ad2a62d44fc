/*
 * Declares Room access to the dynamicBookList table: a Single that loads every row, a replacing
 * list insert, and a delete.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.DynamicBookList;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface DynamicBookListDao {

    @Query("SELECT * FROM dynamicBookList")
    Single<List<DynamicBookList>> queryDynamicBookList();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<DynamicBookList> dynamicBookLists);

    /**
     * With no WHERE clause, this removes every row of the table.
     */
    @Query("DELETE FROM dynamicBookList ")
    void delete();
}
