/*
 * Room entity for the pictures table, holding one image record per row with its local path, url,
 * md5, dimensions, size and time. The unique index on url and datatime allows the same url at
 * different times but only one row per url and time pair. The selected flag exists only on the
 * object and is never written to the table.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "pictures" table.
 */
@Entity(indices = {@Index(value = {"url","datatime"}, unique = true)},
        tableName = "pictures")
public class Pictures {
    // SQLite assigns this key on insert when it is 0. Room reaches it through get_auto and
    // set_auto.
    @PrimaryKey(autoGenerate = true)
    private int _auto;
    private String userid;
    private String path;
    private String url;
    private String md5;
    private int width;
    private int height;
    // size and datatime are longs stored as INTEGER. Because datatime is half of the unique key,
    // changing it on an existing row can collide with another row for the same url.
    private long size;
    private long datatime;
    private String groupname;
    private int syncstatus;
    // @Ignore keeps this field out of the schema. Objects loaded from the database always start
    // with false, and any selection state is lost when rows are reloaded.
    @Ignore
    private boolean selected; // 仅界面选择状态，不入库

    public int get_auto() {
        return _auto;
    }

    public void set_auto(int _auto) {
        this._auto = _auto;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDatatime() {
        return datatime;
    }

    public void setDatatime(long datatime) {
        this.datatime = datatime;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public int getSyncstatus() {
        return syncstatus;
    }

    public void setSyncstatus(int syncstatus) {
        this.syncstatus = syncstatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
