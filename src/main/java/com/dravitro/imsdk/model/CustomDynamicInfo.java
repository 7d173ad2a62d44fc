/*
 * Plain data holder for a content card. Fields pass through the getters and setters unchanged,
 * type is a raw String, and no field is validated.
 */
package com.dravitro.imsdk.model;

/**
 * Post, article or audio card (ext "2"); type tells which, playIng is local playback state.
 */
public class CustomDynamicInfo {
    private String ext;
    private String dynamicid;
    private String type;
    private String postTitle;
    private String preread;
    private String img;
    private String nickName;
    /**
     * Returned as stored; null if never set.
     */
    private String audioLink;
    /**
     * Defaults to 0, so an unset count looks the same as a real zero.
     */
    private int readNum;
    /**
     * Defaults to false, so a new card counts as not playing until setPlayIng(true) is called.
     */
    private boolean playIng;
    private String version;

    public String getDynamicid() {
        return dynamicid;
    }

    public String getType() {
        return type;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPreread() {
        return preread;
    }

    public String getImg() {
        return img;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public int getReadNum() {
        return readNum;
    }

    public boolean isPlayIng() {
        return playIng;
    }

    /**
     * ext and version are write-only: set when a card is built, never read back through this
     * class.
     */
    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setDynamicid(String dynamicid) {
        this.dynamicid = dynamicid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public void setPreread(String preread) {
        this.preread = preread;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAudioLink(String audioLink) {
        this.audioLink = audioLink;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setPlayIng(boolean playIng) {
        this.playIng = playIng;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
