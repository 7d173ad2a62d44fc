/*
 * Describes one row of the booklibspecial table for Room, mixing text columns for ids, names and
 * an image with two integer counters. Room maps every field to a column of the same name through
 * the accessors.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "booklibspecial" table.
 */
@Entity(indices = {@Index(value = {"uid"}, unique = true)},
        tableName = "booklibspecial")
public class BookLibrarySpecialEntity {
    // Since uid is the primary key, its unique index adds no further restriction, and two rows may
    // carry the same topicid.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String topicid;
    private String coverImg;
    // Both counters are int columns that read as 0 when never set, so a stored 0 cannot be told
    // apart from a count that was never filled in.
    private int totalbookNum;
    private int totalSubcribes;
    private String bookName;
    private String topicName;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getTotalbookNum() {
        return totalbookNum;
    }

    public void setTotalbookNum(int totalbookNum) {
        this.totalbookNum = totalbookNum;
    }

    public int getTotalSubcribes() {
        return totalSubcribes;
    }

    public void setTotalSubcribes(int totalSubcribes) {
        this.totalSubcribes = totalSubcribes;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
