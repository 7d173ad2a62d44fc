/*
 * Only content is exposed and nothing sets any field, so an instance made with new returns null.
 */
package com.dravitro.imsdk.model;

/**
 * Club announcement carried as custom message data (ext "3").
 */
public class CustomAnnouncementInfo {
    private String ext;
    private String content;
    private String version;

    public String getContent() {
        return content;
    }
}
