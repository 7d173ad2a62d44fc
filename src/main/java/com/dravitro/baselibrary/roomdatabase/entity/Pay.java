/*
 * Room entity for the pay table, holding one row per bookId, chapterId and userId combination, as
 * the unique index enforces. It mixes string values with many boolean and int fields. Room maps
 * those to INTEGER NOT NULL columns, so unset fields are stored as 0 or false. A hand-written
 * migration creates this table. Any field added, renamed or retyped here must be matched in
 * migration SQL so that Room's schema check on opening the database agrees with the class.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "pay" table.
 */
@Entity(indices = {@Index(value = {"bookId","chapterId","userId"}, unique = true)},
        tableName = "pay")
public class Pay {
    // SQLite assigns this key on insert when it is 0. It is separate from the business key formed
    // by the unique index.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    // bookId, chapterId and userId together form the unique key. SQLite treats NULLs as distinct
    // in a unique index, so two rows whose key has a null part are both accepted and are not
    // deduplicated.
    private String bookId;
    private String chapterId;
    // Primitive booleans map to INTEGER NOT NULL, which is why the migration declares these
    // columns NOT NULL. A Java object that never sets them stores 0.
    private boolean showShareButton;
    private boolean shareFee;
    // unlockChapters is a single TEXT column with no type converter, so whatever string the caller
    // sets is stored unchanged.
    private String unlockChapters;
    private String shareid;
    private String ext1;
    private String sceneNo;
    private String sceneInfo;
    private String remindMsg;
    private boolean sysBuyFlag;
    private boolean shareFlag;
    private boolean isAreadyShowGiveHint;
    private boolean isShowUnlockDialog;
    private String userId;
    private boolean showUnlockAll;
    // sysBuyCoin and recFeeChapterNums are primitive ints, so an unset value is stored and read
    // back as 0 rather than null.
    private int sysBuyCoin;
    private int recFeeChapterNums;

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

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public boolean isShowShareButton() {
        return showShareButton;
    }

    public void setShowShareButton(boolean showShareButton) {
        this.showShareButton = showShareButton;
    }

    public boolean isShareFee() {
        return shareFee;
    }

    public void setShareFee(boolean shareFee) {
        this.shareFee = shareFee;
    }

    public String getUnlockChapters() {
        return unlockChapters;
    }

    public void setUnlockChapters(String unlockChapters) {
        this.unlockChapters = unlockChapters;
    }

    public String getShareid() {
        return shareid;
    }

    public void setShareid(String shareid) {
        this.shareid = shareid;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getSceneNo() {
        return sceneNo;
    }

    public void setSceneNo(String sceneNo) {
        this.sceneNo = sceneNo;
    }

    public String getSceneInfo() {
        return sceneInfo;
    }

    public void setSceneInfo(String sceneInfo) {
        this.sceneInfo = sceneInfo;
    }

    public String getRemindMsg() {
        return remindMsg;
    }

    public void setRemindMsg(String remindMsg) {
        this.remindMsg = remindMsg;
    }

    public boolean isSysBuyFlag() {
        return sysBuyFlag;
    }

    public void setSysBuyFlag(boolean sysBuyFlag) {
        this.sysBuyFlag = sysBuyFlag;
    }

    public boolean isShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(boolean shareFlag) {
        this.shareFlag = shareFlag;
    }

    public boolean isAreadyShowGiveHint() {
        return isAreadyShowGiveHint;
    }

    public void setAreadyShowGiveHint(boolean isAreadyShowGiveHint) {
        this.isAreadyShowGiveHint = isAreadyShowGiveHint;
    }

    public boolean isShowUnlockDialog() {
        return isShowUnlockDialog;
    }

    public void setShowUnlockDialog(boolean isShowUnlockDialog) {
        this.isShowUnlockDialog = isShowUnlockDialog;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isShowUnlockAll() {
        return showUnlockAll;
    }

    public void setShowUnlockAll(boolean showUnlockAll) {
        this.showUnlockAll = showUnlockAll;
    }

    public int getSysBuyCoin() {
        return sysBuyCoin;
    }

    public void setSysBuyCoin(int sysBuyCoin) {
        this.sysBuyCoin = sysBuyCoin;
    }

    public int getRecFeeChapterNums() {
        return recFeeChapterNums;
    }

    public void setRecFeeChapterNums(int recFeeChapterNums) {
        this.recFeeChapterNums = recFeeChapterNums;
    }
}
