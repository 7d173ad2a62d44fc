/*
 * Holds the join text for reading only. No code here assigns a field, so getContent returns null
 * until something fills it.
 */
package com.dravitro.imsdk.model;

/**
 * Broadcast shown in the chat when someone joins the club (ext "25").
 */
public class CustomJoinClubInfo {
    private String ext;
    private String content;
    private String version;

    public String getContent() {
        return content;
    }
}
