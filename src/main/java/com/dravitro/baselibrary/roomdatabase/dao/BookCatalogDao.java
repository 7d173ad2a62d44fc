/*
 * Declares the catalog table's data access as Room annotations: a one-row lookup by book and
 * chapter, lists per book or per book and volume sorted by uid, a replacing insert, an update
 * keyed by uid, and deletes of one book's rows or of the whole table.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dravitro.baselibrary.roomdatabase.entity.BookCatalog;

import java.util.List;

/**
 * DAO for book_catalog, one row per (bookId, chapterId). Lists come in insertion (catalog) order.
 */
@Dao
public interface BookCatalogDao {
    /**
     * Null when nothing matches. A null argument also gives null, because a comparison with NULL
     * is never true in SQL.
     */
    @Query("SELECT * FROM book_catalog WHERE bookId IN(:bookId) AND chapterId IN(:chapterId)")
    BookCatalog queryBookCatalogById(String bookId, String chapterId);

    @Query("SELECT * FROM book_catalog WHERE bookId IN(:bookId) ORDER BY uid")
    List<BookCatalog> queryBookCatalogList(String bookId);

    @Query("SELECT * FROM book_catalog WHERE bookId IN(:bookId) AND volumeId = :volumeId ORDER BY uid")
    List<BookCatalog> queryBookCatalogListByVolumeId(String bookId, int volumeId);

    /**
     * A row that clashes on a unique key is dropped before the new one goes in.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookCatalog... bookCatalogs);

    @Update
    void update(BookCatalog... bookCatalogs);

    @Query("DELETE FROM book_catalog WHERE bookId IN(:bookId)")
    void deleteBookCatalogByBookId(String bookId);

    @Query("DELETE FROM book_catalog")
    void clear();
}
