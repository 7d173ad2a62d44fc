/*
 * Read-only holder of the card's user. Every value, including focusNum and fansNum, stays a
 * String, so no number parsing happens here. Nothing in the class assigns the fields, so each
 * getter returns null until something fills them.
 */
package com.dravitro.imsdk.model;

/**
 * Personal card (ext "10").
 */
public class CustomPersonalCardInfo {
    private String ext;
    private String userId;
    private String nickName;
    private String imageCover;
    private String focusNum;
    private String fansNum;
    private String version;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImageCover() {
        return imageCover;
    }

    public String getFocusNum() {
        return focusNum;
    }

    public String getFansNum() {
        return fansNum;
    }
}
