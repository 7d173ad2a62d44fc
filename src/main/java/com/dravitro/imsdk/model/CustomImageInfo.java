/*
 * Holds one image entry of the array. The setters fill it when the data is built, and the getters
 * read back its address, width and height. It has no logic of its own.
 */
package com.dravitro.imsdk.model;

/**
 * One image sent as custom data (ext "8"); the data holds a JSON array of these.
 */
public class CustomImageInfo {
    private String ext;
    private String url;
    /**
     * Width and height are plain ints, so an unset size reads as 0 rather than null.
     */
    private int width;
    private int height;
    private String version;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
