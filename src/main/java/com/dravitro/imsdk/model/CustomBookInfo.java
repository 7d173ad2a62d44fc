/*
 * Plain data holder for a book card whose fields are all Strings. Getters and setters copy values
 * in and out unchanged, with no parsing or checks, so even status-like fields stay raw text.
 */
package com.dravitro.imsdk.model;

/**
 * Book card (ext "1"); isTogetherRead is "1" (read alone) or "2" (read together).
 */
public class CustomBookInfo {
    private String ext;
    private String bookid;
    private String bookName;
    private String author;
    private String coverImg;
    private String typeName;
    private String createStatus;
    private String isTogetherRead;
    /**
     * Has a getter but no setter, so a card built through the setters leaves it null.
     */
    private String subscribeType;
    private String userid;
    private String version;

    public String getBookid() {
        return bookid;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCreateStatus() {
        return createStatus;
    }

    /**
     * Returns the raw string. Any value other than "1" or "2", including null, is left for the
     * caller to handle.
     */
    public String getIsTogetherRead() {
        return isTogetherRead;
    }

    public String getSubscribeType() {
        return subscribeType;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * ext and version are write-only here: they are set when a card is built but can't be read
     * back through this class.
     */
    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setCreateStatus(String createStatus) {
        this.createStatus = createStatus;
    }

    public void setIsTogetherRead(String isTogetherRead) {
        this.isTogetherRead = isTogetherRead;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
