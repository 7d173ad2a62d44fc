/*
 * Holds the welcome text for reading only. There is no setter, so content stays null unless
 * something else fills the field.
 */
package com.dravitro.imsdk.model;

/**
 * Club welcome text carried as custom message data (ext "0").
 */
public class CustomWelcomeInfo {
    private String ext;
    private String content;
    private String version;

    public String getContent() {
        return content;
    }
}
