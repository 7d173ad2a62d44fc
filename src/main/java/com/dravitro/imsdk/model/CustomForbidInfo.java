/*
 * Read-only notice. content and the two flags come back as raw Strings, and since there are no
 * setters, an instance made with new returns null for all three.
 */
package com.dravitro.imsdk.model;

/**
 * Mute / join-verification notice (ext "6" and "12"); isForbidMsg and isOpen are "1" or "2".
 */
public class CustomForbidInfo {
    private String ext;
    private String content;
    private String isForbidMsg;
    private String isOpen;
    private String version;

    public String getContent() {
        return content;
    }

    public String getIsForbidMsg() {
        return isForbidMsg;
    }

    public String getIsOpen() {
        return isOpen;
    }
}
