/*
 * Room entity for the volume table, holding volumes nested under a part of a book. The unique
 * index on volume_id, part_id and book_id allows the same volume number under different parts or
 * books. It rejects a second row with the same three values.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "volume" table.
 */
@Entity(indices = {@Index(value = {"volume_id","part_id","book_id"}, unique = true)},
        tableName = "volume")
public class Volume {
    @PrimaryKey(autoGenerate = true)
    private int uid;
    // @ColumnInfo gives snake_case column names. The index definition above refers to these names,
    // not to the Java field names.
    @ColumnInfo(name = "volume_id")
    private int volumeId;
    @ColumnInfo(name = "volume_name")
    private String volumeName;
    // Room stores this boolean as 0 or 1 in the is_show_volume_own column.
    @ColumnInfo(name = "is_show_volume_own")
    private boolean isShowVolumeOwn;
    @ColumnInfo(name = "book_id")
    private String bookId;
    @ColumnInfo(name = "part_id")
    private int partId;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(int volumeId) {
        this.volumeId = volumeId;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public boolean isShowVolumeOwn() {
        return isShowVolumeOwn;
    }

    public void setShowVolumeOwn(boolean isShowVolumeOwn) {
        this.isShowVolumeOwn = isShowVolumeOwn;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getPartId() {
        return partId;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }
}
