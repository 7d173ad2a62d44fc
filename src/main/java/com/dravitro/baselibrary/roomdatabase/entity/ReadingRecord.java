/*
 * Room entity for the reading_record table, holding the last reading location per book and user,
 * as the unique index on bookid and userId enforces. Saving again for the same pair conflicts with
 * the existing row. With a replace strategy the old position is overwritten instead of a second
 * row being added. The location is held as a chapter id and name plus position and paragraph,
 * element and character indices, with a timestamp.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import java.util.Date;

/**
 * Entity for the "reading_record" table.
 */
@Entity(indices = {@Index(value = {"bookid","userId"}, unique = true)},
        tableName = "reading_record")
public class ReadingRecord {
    // SQLite assigns this key on insert when it is 0. Lookups for a record go by bookid and
    // userId.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String bookid;
    private String bookName;
    private String chapterid;
    // position, paragraphIndex, elementIndex and charIndex are primitive ints. An unset index
    // reads as 0, which cannot be told apart from the first paragraph, element or character.
    private int position;
    private int paragraphIndex;
    private int elementIndex;
    private int charIndex;
    private String chapterName;
    private String userId;
    // Room cannot store java.util.Date by itself, so a TypeConverter registered on the database
    // must map it to a column type. That converter decides how recordTime is stored and sorted.
    private Date recordTime;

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

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public void setParagraphIndex(int paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }

    public int getElementIndex() {
        return elementIndex;
    }

    public void setElementIndex(int elementIndex) {
        this.elementIndex = elementIndex;
    }

    public int getCharIndex() {
        return charIndex;
    }

    public void setCharIndex(int charIndex) {
        this.charIndex = charIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }
}
