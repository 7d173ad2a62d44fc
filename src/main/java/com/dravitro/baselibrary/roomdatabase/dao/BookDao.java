/*
 * Declares Room access to the book table: a full-row lookup by bookid, a list of downloaded books,
 * a single-column read of the cache time, and insert, update and delete of whole entities.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dravitro.baselibrary.roomdatabase.entity.Book;

import java.util.List;

/**
 * DAO for the book table; one row per bookid.
 */
@Dao
public interface BookDao {
    /**
     * Null when the book has no row.
     */
    @Query("SELECT * FROM book WHERE bookid IN(:bookId)")
    Book queryBookInfoById(String bookId);

    /**
     * Books marked as downloaded.
     */
    @Query("SELECT * FROM book WHERE isDownloadBook = 1")
    List<Book> loadAllBookDownload();

    /**
     * The catalog cache time of the book, null when unknown.
     */
    @Query("SELECT cacheLastUpdateTime FROM book WHERE bookid IN(:bookId)")
    String queryCacheLastTimeById(String bookId);

    /**
     * A row that clashes on a unique key is replaced by the new entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Book... books);

    /**
     * Rows are matched on uid only; rows that are not stored stay untouched.
     */
    @Update
    void update(Book... books);

    /**
     * Rows are matched on uid only; the other fields of each passed entity are ignored.
     */
    @Delete
    void delete(Book... books);
}
