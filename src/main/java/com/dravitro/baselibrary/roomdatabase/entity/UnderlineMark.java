/*
 * Room entity for the underline_mark table, where each row records one marked span inside a
 * chapter. The span runs from a start paragraph and element to an end paragraph and element, and
 * the row also stores the marked text and the chapter name. The unique index covers position,
 * initialPosition, chapterId and bookId. Two marks with the same pair of positions in the same
 * chapter therefore conflict even when their spans or text differ.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "underline_mark" table.
 */
@Entity(indices = {@Index(value = {"position","initialPosition","chapterId","bookId"}, unique = true)},
        tableName = "underline_mark")
public class UnderlineMark {
    // SQLite assigns this key on insert when it is 0. It is separate from both underlineId and the
    // unique index.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    // position and initialPosition are both part of the unique key. Updating position on an
    // existing row can collide with another row in the same chapter and fail under the default
    // conflict strategy.
    private int position;
    private int initialPosition;
    // underlineId is neither the primary key nor in the unique index. Lookups by it rely on the
    // caller keeping it distinct.
    private String underlineId;
    // Nothing in the class checks that the start paragraph and element come before the end
    // paragraph and element. Code that reads a span must handle the order itself.
    private int startParagraphIndex;
    private int startElementIndex;
    private int endParagraphIndex;
    private int endElementIndex;
    private String underLineText;
    private String chapterName;
    private String chapterId;
    private String bookId;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getInitialPosition() {
        return initialPosition;
    }

    public void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
    }

    public String getUnderlineId() {
        return underlineId;
    }

    public void setUnderlineId(String underlineId) {
        this.underlineId = underlineId;
    }

    public int getStartParagraphIndex() {
        return startParagraphIndex;
    }

    public void setStartParagraphIndex(int startParagraphIndex) {
        this.startParagraphIndex = startParagraphIndex;
    }

    public int getStartElementIndex() {
        return startElementIndex;
    }

    public void setStartElementIndex(int startElementIndex) {
        this.startElementIndex = startElementIndex;
    }

    public int getEndParagraphIndex() {
        return endParagraphIndex;
    }

    public void setEndParagraphIndex(int endParagraphIndex) {
        this.endParagraphIndex = endParagraphIndex;
    }

    public int getEndElementIndex() {
        return endElementIndex;
    }

    public void setEndElementIndex(int endElementIndex) {
        this.endElementIndex = endElementIndex;
    }

    public String getUnderLineText() {
        return underLineText;
    }

    public void setUnderLineText(String underLineText) {
        this.underLineText = underLineText;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
