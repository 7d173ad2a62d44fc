/*
 * Room entity for the recommendlistentity table. It has the same book fields as the
 * paihanglistentity table plus recommendImg. There is no unique index, so repeated inserts of the
 * same bookid accumulate as separate rows unless old rows are deleted first.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "recommendlistentity" table.
 */
@Entity(tableName = "recommendlistentity")
public class RecommendListEntity {
    /**
     * SQLite assigns this key on insert when it is 0. It is the only column that tells duplicate
     * rows apart.
     */
    @PrimaryKey(autoGenerate = true)
    private int uuid;
    private String recommendImg;
    /**
     * totalSubscribes is TEXT while totalWords is INTEGER. Numeric ordering works only on
     * totalWords.
     */
    private String totalSubscribes;
    private String coverImg;
    private int totalWords;
    private String author;
    private String typeName;
    private String bookName;
    private String bookid;
    private String desc;

    public int getUuid() {
        return uuid;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public String getRecommendImg() {
        return recommendImg;
    }

    public void setRecommendImg(String recommendImg) {
        this.recommendImg = recommendImg;
    }

    public String getTotalSubscribes() {
        return totalSubscribes;
    }

    public void setTotalSubscribes(String totalSubscribes) {
        this.totalSubscribes = totalSubscribes;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getTotalWords() {
        return totalWords;
    }

    public void setTotalWords(int totalWords) {
        this.totalWords = totalWords;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
