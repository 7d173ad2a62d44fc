/*
 * Describes one row of the booklibchildtag table for Room: a generated key, a tagId and three text
 * columns that the accessors copy in and out unchanged.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "booklibchildtag" table.
 */
@Entity(indices = {@Index(value = {"uid","tagId"}, unique = true)},
        tableName = "booklibchildtag")
public class BookLibraryChildTagListEntity {
    // An uid of 0, the int default, is replaced on insert by a key from SQLite. The composite
    // unique index therefore blocks only an exact repeat of both uid and tagId.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String tagId;
    private String childtag;
    private String appScheme;
    private String childIcon;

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

    public String getChildtag() {
        return childtag;
    }

    public void setChildtag(String childtag) {
        this.childtag = childtag;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public void setAppScheme(String appScheme) {
        this.appScheme = appScheme;
    }

    public String getChildIcon() {
        return childIcon;
    }

    public void setChildIcon(String childIcon) {
        this.childIcon = childIcon;
    }
}
