/*
 * Describes one row of the bookliblikerecommend table for Room: a generated key, a tagId, a book's
 * name, id and author, and one text blob, each exposed by a plain getter and setter.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "bookliblikerecommend" table.
 */
@Entity(indices = {@Index(value = {"uid","tagId"}, unique = true)},
        tableName = "bookliblikerecommend")
public class BookLibraryLikeRecommendEntity {
    // Inserted as 0, this key is assigned by the database. A book can appear in several rows,
    // since neither bookid nor tagId is unique by itself.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String tagId;
    private String bookName;
    private String bookid;
    private String author;
    private String bookListJson;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookListJson() {
        return bookListJson;
    }

    public void setBookListJson(String bookListJson) {
        this.bookListJson = bookListJson;
    }
}
