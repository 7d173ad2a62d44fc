/*
 * Describes one row of the booklibcategory table for Room: a generated key, a tagId, a title, a
 * category id and two text blobs, all read and written through the getters and setters below.
 * Every String column may hold NULL, since none is marked non-null.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "booklibcategory" table.
 */
@Entity(indices = {@Index(value = {"uid","tagId"}, unique = true)},
        tableName = "booklibcategory")
public class BookLibraryCategoryListEntity {
    // Uniqueness comes from uid, so several rows may share one tagId. Inserting with uid 0 lets
    // the database choose the key.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String tagId;
    private String titleName;
    private String categoryId;
    private String bookListJson;
    private String figureListJson;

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

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBookListJson() {
        return bookListJson;
    }

    public void setBookListJson(String bookListJson) {
        this.bookListJson = bookListJson;
    }

    public String getFigureListJson() {
        return figureListJson;
    }

    public void setFigureListJson(String figureListJson) {
        this.figureListJson = figureListJson;
    }
}
