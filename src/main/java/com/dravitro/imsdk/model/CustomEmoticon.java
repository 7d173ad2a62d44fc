/*
 * Plain data holder describing one stored picture: its URL, width, height, an md5 string and a
 * size. ext and version can only be written; the other fields pass through their getters and
 * setters unchanged.
 */
package com.dravitro.imsdk.model;

/**
 * A collected picture sent as an emoticon (ext "14").
 */
public class CustomEmoticon {
    private String ext;
    private String imgUrl;
    /**
     * Width and height default to 0 when never set.
     */
    private int width;
    private int height;
    private String md5;
    /**
     * Unlike width and height this is a long, so values beyond the int range fit.
     */
    private long size;
    private String version;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getMd5() {
        return md5;
    }

    public long getSize() {
        return size;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
