/*
 * Carries a task type and a share record id, both public fields that can be read or written
 * directly as well as through the getters and setters.
 */
package com.dravitro.baselibrary.event;

public class MyTaskEvent {
    /**
     * Codes for the type field; the constructor accepts any string, and both arguments may be
     * null.
     */
    public static final String TYPE_RESIGNIN = "type_resignin";
    public static final String TYPE_REDPACKET = "type_redpacket";
    public static final String TYPE_SHARE = "type_share";

    public String type;
    public String shareRecordId;

    public MyTaskEvent(String type, String shareRecordId) {
        this.type = type;
        this.shareRecordId = shareRecordId;
    }

    public String getShareRecordId() {
        return shareRecordId;
    }

    public void setShareRecordId(String shareRecordId) {
        this.shareRecordId = shareRecordId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
