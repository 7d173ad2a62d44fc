/*
 * Declares the reads and writes on the booksubscribeentry table: upserts of a list or of varargs
 * entities, an update, deletes of all rows or of one objectid, and two reads.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dravitro.baselibrary.roomdatabase.entity.BookSubscribeEntry;

import io.reactivex.Single;

import java.util.List;

/**
 * DAO for the cached bookshelf (booksubscribeentry), one row per objectid.
 */
@Dao
public interface BookSubscribeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<BookSubscribeEntry> entry);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookSubscribeEntry... entry);

    /**
     * Changes only the rows whose primary key matches an entity; an entity with no stored row
     * changes nothing.
     */
    @Update
    void update(BookSubscribeEntry... entry);

    @Query("DELETE FROM booksubscribeentry")
    void delete();

    @Query("DELETE FROM booksubscribeentry WHERE objectid IN(:objectid)")
    void delete(String objectid);

    @Query("SELECT * FROM booksubscribeentry")
    Single<List<BookSubscribeEntry>> getBookSubscribeEntry();

    /**
     * SQLite table names ignore case, so BookSubscribeEntry names the same table; when no row
     * matches, the result is null.
     */
    @Query("SELECT * FROM BookSubscribeEntry WHERE objectid IN(:value)")
    BookSubscribeEntry queryBookSubscribeById(String value);
}
