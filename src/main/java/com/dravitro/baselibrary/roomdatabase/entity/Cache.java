/*
 * Keeps one cached text value per key in the Room table "t_cache": wheres is the key, value is the
 * payload and datetime is a stored long.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * The unique index allows one row per wheres, so storing a new value for an existing key means
 * updating that row rather than inserting another.
 */
@Entity(indices = {@Index(value = {"wheres"}, unique = true)},
        tableName = "t_cache")
public class Cache {
    @PrimaryKey(autoGenerate = true)
    private int _auto;
    private String wheres;
    private String value;
    private long datetime;

    public int get_auto() {
        return _auto;
    }

    public void set_auto(int _auto) {
        this._auto = _auto;
    }

    public String getWheres() {
        return wheres;
    }

    public void setWheres(String wheres) {
        this.wheres = wheres;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getDatetime() {
        return datetime;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }
}
