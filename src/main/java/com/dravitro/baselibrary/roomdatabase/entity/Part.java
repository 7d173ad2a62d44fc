/*
 * Room entity for the part table, with one row per part of a book. The unique index on part_id
 * plus book_id lets the same part number appear in different books but rejects a second row for
 * the same pair. The insert's conflict strategy decides whether that second row replaces the old
 * one or fails.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "part" table.
 */
@Entity(indices = {@Index(value = {"part_id","book_id"}, unique = true)},
        tableName = "part")
public class Part {
    @PrimaryKey(autoGenerate = true)
    private int uid;
    // @ColumnInfo renames these columns to snake_case, so raw SQL and index definitions must use
    // part_id, part_name, is_show_part and book_id, not the field names.
    @ColumnInfo(name = "part_id")
    private int partId;
    @ColumnInfo(name = "part_name")
    private String partName;
    // Room stores this boolean as an integer 0 or 1.
    @ColumnInfo(name = "is_show_part")
    private boolean isShowPartOwn;
    @ColumnInfo(name = "book_id")
    private String bookId;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getPartId() {
        return partId;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public boolean isShowPartOwn() {
        return isShowPartOwn;
    }

    public void setShowPartOwn(boolean isShowPartOwn) {
        this.isShowPartOwn = isShowPartOwn;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
