package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "paihanglistentity" table.
 */
@Entity(tableName = "paihanglistentity")
public class PaiHanglistEntity {
    /**
     * SQLite assigns this key on insert when uuid is 0, which is the int default. New objects
     * should therefore leave it unset, and after a query it holds the stored row id.
     */
    @PrimaryKey(autoGenerate = true)
    private int uuid;
    /**
     * totalSubscribes and totalVotes are TEXT columns while totalWords is INTEGER. Sorting by the
     * text counts in SQL is lexical, so "9" sorts after "10".
     */
    private String totalSubscribes;
    private int totalWords;
    private String coverimg;
    private String author;
    private String totalVotes;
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

    public String getTotalSubscribes() {
        return totalSubscribes;
    }

    public void setTotalSubscribes(String totalSubscribes) {
        this.totalSubscribes = totalSubscribes;
    }

    public int getTotalWords() {
        return totalWords;
    }

    public void setTotalWords(int totalWords) {
        this.totalWords = totalWords;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTotalVotes() {
        return totalVotes;
    }

    public void setTotalVotes(String totalVotes) {
        this.totalVotes = totalVotes;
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
