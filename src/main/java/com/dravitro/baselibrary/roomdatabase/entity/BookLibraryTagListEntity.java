/*
 * Describes one row of the booklibtaglist table for Room: a generated key plus a tag's text and
 * its id, both nullable.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "booklibtaglist" table.
 */
@Entity(indices = {@Index(value = {"uid"}, unique = true)},
        tableName = "booklibtaglist")
public class BookLibraryTagListEntity {
    // SQLite chooses the key when it is left at 0, and the same librarytagid may be saved in more
    // than one row.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String libraryTag;
    private String librarytagid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getLibraryTag() {
        return libraryTag;
    }

    public void setLibraryTag(String libraryTag) {
        this.libraryTag = libraryTag;
    }

    public String getLibrarytagid() {
        return librarytagid;
    }

    public void setLibrarytagid(String librarytagid) {
        this.librarytagid = librarytagid;
    }
}
