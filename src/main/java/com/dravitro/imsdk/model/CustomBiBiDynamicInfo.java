/*
 * Read-only view of a post's text, image and app scheme. With no setters, an instance made with
 * new returns null from all three getters.
 */
package com.dravitro.imsdk.model;

/**
 * Post pushed by the official account (ext "27").
 */
public class CustomBiBiDynamicInfo {
    private String ext;
    private String content;
    private String img;
    private String appScheme;
    private String version;

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getAppScheme() {
        return appScheme;
    }
}
