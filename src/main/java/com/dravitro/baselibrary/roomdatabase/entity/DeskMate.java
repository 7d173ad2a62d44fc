/*
 * Describes one row of the desk_mate table for Room: a generated key and a flat set of text
 * columns about a book and the user linked to it. No index is declared, so nothing but uid stops
 * duplicate rows. Each field is copied in and out by its getter and setter without checks.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "desk_mate" table.
 */
@Entity(tableName = "desk_mate")
public class DeskMate {
    /**
     * Left at 0 before insert so that SQLite assigns it. With no unique index, saving the same
     * deskmateid or bookid twice yields two rows.
     */
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String coverimg;
    private String author;
    private String deskmateid;
    private String downloadUrl;
    private String typeName;
    /**
     * Prices, like minPrice below, are held as text, so sorting or comparing them in SQL follows
     * string order, where "10" comes before "9".
     */
    private String currentPrice;
    private String description;
    private String bookName;
    private String userid;
    /**
     * expiredTime and deskmateTime are plain String columns stored exactly as given; DateConverter
     * handles only Date values, so it never touches them.
     */
    private String expiredTime;
    private String bookid;
    private String tags;
    /**
     * Counts such as totalSubscribes and totalVotes are text here, unlike the long totalSubscribes
     * column of the dynamic table, so numeric work must parse them first.
     */
    private String totalSubscribes;
    private String deskmateTime;
    private String totalVotes;
    private String minPrice;
    private String yqCode;
    private String publicity;
    private String desc;
    private String titleInfo;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public String getDeskmateid() {
        return deskmateid;
    }

    public void setDeskmateid(String deskmateid) {
        this.deskmateid = deskmateid;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTotalSubscribes() {
        return totalSubscribes;
    }

    public void setTotalSubscribes(String totalSubscribes) {
        this.totalSubscribes = totalSubscribes;
    }

    public String getDeskmateTime() {
        return deskmateTime;
    }

    public void setDeskmateTime(String deskmateTime) {
        this.deskmateTime = deskmateTime;
    }

    public String getTotalVotes() {
        return totalVotes;
    }

    public void setTotalVotes(String totalVotes) {
        this.totalVotes = totalVotes;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getYqCode() {
        return yqCode;
    }

    public void setYqCode(String yqCode) {
        this.yqCode = yqCode;
    }

    public String getPublicity() {
        return publicity;
    }

    public void setPublicity(String publicity) {
        this.publicity = publicity;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitleInfo() {
        return titleInfo;
    }

    public void setTitleInfo(String titleInfo) {
        this.titleInfo = titleInfo;
    }
}
