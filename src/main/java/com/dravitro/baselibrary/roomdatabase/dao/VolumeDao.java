/*
 * Declares reads and deletes on the volume table. VolumeDao_Impl runs them synchronously on the
 * caller's thread.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.Volume;

import java.util.List;

/**
 * DAO for the volumes of a book catalog (volume).
 */
@Dao
public interface VolumeDao {
    /**
     * A blocking call that returns a plain List, sorted by ascending uid and empty when nothing
     * matches.
     */
    @Query("SELECT * FROM volume WHERE book_id IN(:bookId) AND part_id = :partId ORDER BY uid")
    List<Volume> queryBookVolumeListByPartId(String bookId, int partId);

    @Query("DELETE FROM volume WHERE book_id IN(:bookId)")
    void deleteVolumeByBookId(String bookId);

    @Query("DELETE FROM volume")
    void clear();
}
