/*
 * Describes one row of the dynamicBookList table for Room: a generated key, an image, a menu id
 * and name, and an int total.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "dynamicBookList" table.
 */
@Entity(indices = {@Index(value = {"sysbookmenuid"}, unique = true)},
        tableName = "dynamicBookList")
public class DynamicBookList {
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String img;
    // Unique among non-null values, so each sysbookmenuid is stored at most once. A repeat insert
    // fails or replaces, depending on the insert's conflict strategy.
    private String sysbookmenuid;
    private String menuName;
    // Reads as 0 when it was never set.
    private int totalSysBookMenuNum;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSysbookmenuid() {
        return sysbookmenuid;
    }

    public void setSysbookmenuid(String sysbookmenuid) {
        this.sysbookmenuid = sysbookmenuid;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getTotalSysBookMenuNum() {
        return totalSysBookMenuNum;
    }

    public void setTotalSysBookMenuNum(int totalSysBookMenuNum) {
        this.totalSysBookMenuNum = totalSysBookMenuNum;
    }
}
