/*
 * Room entity for the reader table, with one row per readersid, as the unique index enforces. Each
 * row combines book details, user details, an audio link and counts. It also holds the layout
 * values columnSpan, rowSpan and position and the boolean isPlay. None of these carry @Ignore, so
 * all of them are persisted with the row and come back on every query, whatever values they had
 * when the row was written.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "reader" table.
 */
@Entity(indices = {@Index(value = {"readersid"}, unique = true)},
        tableName = "reader")
public class Reader {
    // SQLite assigns this key on insert when it is 0. Rows are deduplicated by readersid, not by
    // uid.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    // columnSpan, rowSpan and position are stored INTEGER columns, not transient view state. If
    // they are changed without writing the row back, the stored values differ from what is shown.
    private int columnSpan;
    private int rowSpan;
    private int position;
    // Like isPlay, this boolean is stored as 0 or 1.
    private boolean agree;
    // approvalNum and commentNum are plain ints. Nothing here keeps them in step with agree, so
    // code that toggles agree must adjust approvalNum itself.
    private int approvalNum;
    private String audioLink;
    private String bookid;
    private int commentNum;
    private String coverImg;
    private String desc;
    private String headpic;
    private String nickName;
    // readersid is the unique key, so a second insert with the same value conflicts. A null
    // readersid does not conflict, because SQLite treats NULLs as distinct in unique indexes.
    private String readersid;
    private String userid;
    // voiceTime is TEXT, so any arithmetic on a duration needs parsing by the caller.
    private String voiceTime;
    private String bookName;
    private String tags;
    private String author;
    private String typeName;
    private String bookCoverImg;
    private String titleInfo;
    // The column name comes from the field name, isPlay. Since the value is persisted, a row saved
    // while playing reads back as playing.
    private boolean isPlay;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getColumnSpan() {
        return columnSpan;
    }

    public void setColumnSpan(int columnSpan) {
        this.columnSpan = columnSpan;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public int getApprovalNum() {
        return approvalNum;
    }

    public void setApprovalNum(int approvalNum) {
        this.approvalNum = approvalNum;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public void setAudioLink(String audioLink) {
        this.audioLink = audioLink;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getReadersid() {
        return readersid;
    }

    public void setReadersid(String readersid) {
        this.readersid = readersid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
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

    public String getBookCoverImg() {
        return bookCoverImg;
    }

    public void setBookCoverImg(String bookCoverImg) {
        this.bookCoverImg = bookCoverImg;
    }

    public String getTitleInfo() {
        return titleInfo;
    }

    public void setTitleInfo(String titleInfo) {
        this.titleInfo = titleInfo;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }
}
