/*
 * Describes one row of the favorites table for Room: a generated key and a user id with a group
 * name.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "favorites" table.
 */
@Entity(indices = {@Index(value = {"userid","groupname"}, unique = true)},
        tableName = "favorites")
public class Favorites {
    // The column is named _auto, after the field. The unique index lets each user hold a given
    // groupname once, while rows with NULL in either column never clash.
    @PrimaryKey(autoGenerate = true)
    private int _auto;
    private String userid;
    private String groupname;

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

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }
}
