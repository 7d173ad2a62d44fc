/*
 * Describes one row of the menudraft table for Room, holding a title and a free-form text field
 * under a user id, with a generated key.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "menudraft" table.
 */
@Entity(indices = {@Index(value = {"userid"}, unique = true)},
        tableName = "menudraft")
public class BookMenuDraftEntry {
    @PrimaryKey(autoGenerate = true)
    private int uid;
    // The unique index allows one row per non-null userid. A second insert for the same id fails
    // or replaces, depending on the insert's conflict strategy. Rows whose userid is NULL are
    // never counted as duplicates by SQLite.
    private String userid;
    private String menuTitle;
    private String otherJsondata;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public String getOtherJsondata() {
        return otherJsondata;
    }

    public void setOtherJsondata(String otherJsondata) {
        this.otherJsondata = otherJsondata;
    }
}
