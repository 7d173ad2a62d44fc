/*
 * Plain data holder for a book list card: mostly Strings, plus two int counters that are 0 when
 * never set. Values pass through the getters and setters unchanged.
 */
package com.dravitro.imsdk.model;

/**
 * Book list card (ext "26").
 */
public class CustomBookListInfo {
    private String ext;
    private String bookMenuId;
    private String menuTitle;
    private String coverImg;
    /**
     * A single String, not a list; any structure inside it is left to whoever fills and reads it.
     */
    private String bookImgs;
    private String createUid;
    private String createNickName;
    private int praiseNum;
    private int bookNum;
    private String userid;
    private String version;

    public String getBookMenuId() {
        return bookMenuId;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getBookImgs() {
        return bookImgs;
    }

    public String getCreateNickName() {
        return createNickName;
    }

    /**
     * 0 both when never set and when the real count is zero, so the two cases can't be told apart.
     */
    public int getPraiseNum() {
        return praiseNum;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * ext, version, createUid and bookNum have setters but no getters, so they are written when a
     * card is built but can't be read back here.
     */
    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setBookMenuId(String bookMenuId) {
        this.bookMenuId = bookMenuId;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setBookImgs(String bookImgs) {
        this.bookImgs = bookImgs;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public void setCreateNickName(String createNickName) {
        this.createNickName = createNickName;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
