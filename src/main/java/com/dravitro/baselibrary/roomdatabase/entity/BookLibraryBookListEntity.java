/*
 * Describes one row of the booklibbooklist table for Room. Room builds the schema from these
 * fields and reads and writes them through the matching getters and setters. Each row pairs a
 * generated integer key with text columns. Nothing here parses the two list columns; each is held
 * as one whole string.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "booklibbooklist" table.
 */
@Entity(indices = {@Index(value = {"uid","tagId"}, unique = true)},
        tableName = "booklibbooklist")
public class BookLibraryBookListEntity {
    // When uid is left at 0 before insert, SQLite assigns the next key. Because uid alone is
    // already unique, the uid-and-tagId index never rejects a second row that only repeats a
    // tagId.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String tagId;
    private String tags;
    private String typeid;
    private String showTag;
    private String bookListJson;
    private String tagBookListJson;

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

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getShowTag() {
        return showTag;
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }

    public String getBookListJson() {
        return bookListJson;
    }

    public void setBookListJson(String bookListJson) {
        this.bookListJson = bookListJson;
    }

    public String getTagBookListJson() {
        return tagBookListJson;
    }

    public void setTagBookListJson(String tagBookListJson) {
        this.tagBookListJson = tagBookListJson;
    }
}
