/*
 * Declares the operations on chapter_record rows: look up one row by book and chapter id, insert
 * or replace, update by key, and list every row.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dravitro.baselibrary.roomdatabase.entity.ChapterRecord;

import java.util.List;

@Dao
public interface ChapterRecordDao {
    /**
     * Each IN list holds one bound value, so it acts as equality. A null argument matches no row.
     */
    @Query("SELECT * FROM chapter_record WHERE bookid IN (:bookId) AND chapterid IN (:chapterId)")
    ChapterRecord queryChapterRecordById(String bookId, String chapterId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChapterRecord... chapterRecord);

    @Update
    void update(ChapterRecord... chapterRecord);

    @Query("SELECT * FROM chapter_record")
    List<ChapterRecord> quetyAllChapterRecord();
}
