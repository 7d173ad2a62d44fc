package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "book_catalog" table.
 */
@Entity(indices = {@Index(value = {"bookId","chapterId"}, unique = true)},
        tableName = "book_catalog")
public class BookCatalog {
    // A uid of 0 marks an entity that has not been stored yet. On insert, Room lets SQLite choose
    // the next key.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String bookId;
    private String chapterName;
    private String downloadUrl;
    // The unique index allows only one row per pair of bookId and chapterId. A second row with
    // bookId "b1" and chapterId "c1" conflicts, and the outcome depends on the conflict strategy
    // of the insert.
    private String chapterId;
    private int chapterFee;
    private int orichapterFee;
    private String feeStatus;
    private int totalwords;
    private boolean isReading;
    private boolean isDownloaded;
    private boolean isChapterCheck;
    // updateTime is free text, so sorting by it compares strings, not times.
    private String updateTime;
    // volumeId and partId are plain ints with no foreign key. Nothing in the schema ties them to
    // rows of the volume table.
    private int volumeId;
    private int partId;
    private boolean showOwn;
    private boolean isNeedUpdate;
    private boolean isCheck;
    private boolean showCheck;
    // A long holds sizes above 2,147,483,647, the int limit, without overflow.
    private long fileSize;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterFee() {
        return chapterFee;
    }

    public void setChapterFee(int chapterFee) {
        this.chapterFee = chapterFee;
    }

    public int getOrichapterFee() {
        return orichapterFee;
    }

    public void setOrichapterFee(int orichapterFee) {
        this.orichapterFee = orichapterFee;
    }

    public String getFeeStatus() {
        return feeStatus;
    }

    public void setFeeStatus(String feeStatus) {
        this.feeStatus = feeStatus;
    }

    public int getTotalwords() {
        return totalwords;
    }

    public void setTotalwords(int totalwords) {
        this.totalwords = totalwords;
    }

    // The accessors for the field isReading are isReading() and setReading(). The column is still
    // named isReading.
    public boolean isReading() {
        return isReading;
    }

    public void setReading(boolean isReading) {
        this.isReading = isReading;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public boolean isChapterCheck() {
        return isChapterCheck;
    }

    public void setChapterCheck(boolean isChapterCheck) {
        this.isChapterCheck = isChapterCheck;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(int volumeId) {
        this.volumeId = volumeId;
    }

    public int getPartId() {
        return partId;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }

    public boolean isShowOwn() {
        return showOwn;
    }

    public void setShowOwn(boolean showOwn) {
        this.showOwn = showOwn;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setNeedUpdate(boolean isNeedUpdate) {
        this.isNeedUpdate = isNeedUpdate;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
