/*
 * Vote card bean. When a card is built, the setters fill the vote's id and image and the sender's
 * userId, nickName and headIcon. The getters return only the vote id, the image and the nickname.
 */
package com.dravitro.imsdk.model;

/**
 * Vote card (ext "15").
 */
public class CustomVoteInfo {
    private String ext;
    /**
     * Kept as a String like every other field. An unset field reads as null.
     */
    private String voteId;
    private String voteImg;
    private String userId;
    private String nickName;
    private String headIcon;
    private String version;

    public String getVoteId() {
        return voteId;
    }

    public String getVoteImg() {
        return voteImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public void setVoteImg(String voteImg) {
        this.voteImg = voteImg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
