/*
 * Describes one row of the booklibrarynewtaglist table for Room, keyed by a generated uid and
 * carrying headid, typeId and typeName as nullable text.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "booklibrarynewtaglist" table.
 */
@Entity(indices = {@Index(value = {"uid","headid"}, unique = true)},
        tableName = "booklibrarynewtaglist")
public class BookLibraryNewTagListEntity {
    // The unique index pairs uid with headid. Since uid is already unique, it is uid that keeps
    // rows distinct, and headid may repeat across rows.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String headid;
    private String typeId;
    private String typeName;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getHeadid() {
        return headid;
    }

    public void setHeadid(String headid) {
        this.headid = headid;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
