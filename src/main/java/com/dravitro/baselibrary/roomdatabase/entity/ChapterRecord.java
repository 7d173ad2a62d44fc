package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * The unique index allows one row per book and chapter pair. That lets the id lookup return a
 * single record, and it makes an insert with an existing pair replace the old row. SQLite treats
 * NULLs as distinct here, so rows with null ids never clash.
 */
@Entity(tableName = "chapter_record",indices = @Index(value = {"bookid", "chapterid"}, unique = true))
public class ChapterRecord {
     // A new object starts with 0 here, and the insert turns 0 into a newly assigned key.
     @PrimaryKey(autoGenerate = true)
     private int uid;//唯一id
     private String bookid;//书id
     private String chapterid;//章节id
     private String chapterName;//章节名称
     private boolean isDownloaded;//是否已下载
     private boolean isDownloadChapter;//是否正在下载这一章
     private int lastPageParagraphIndex;
     private int lastPageElementIndex;
     private int lastPageCharIndex;

    public int getLastPageParagraphIndex() {
        return lastPageParagraphIndex;
    }

    public void setLastPageParagraphIndex(int lastPageParagraphIndex) {
        this.lastPageParagraphIndex = lastPageParagraphIndex;
    }

    public int getLastPageElementIndex() {
        return lastPageElementIndex;
    }

    public void setLastPageElementIndex(int lastPageElementIndex) {
        this.lastPageElementIndex = lastPageElementIndex;
    }

    public int getLastPageCharIndex() {
        return lastPageCharIndex;
    }

    public void setLastPageCharIndex(int lastPageCharIndex) {
        this.lastPageCharIndex = lastPageCharIndex;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public boolean isDownloadChapter() {
        return isDownloadChapter;
    }

    public void setDownloadChapter(boolean downloadChapter) {
        isDownloadChapter = downloadChapter;
    }
}
