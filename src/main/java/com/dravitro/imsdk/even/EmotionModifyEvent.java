/*
 * Immutable pair of a change type and a group name. type holds one of the four String constants,
 * so compare it with equals rather than ==. groupName is stored as given, possibly null, and is
 * never checked against type.
 */
package com.dravitro.imsdk.even;

/**
 * Posted when the user's emoticon groups change: a group added or deleted, or a sync of the
 * stored favorites asked for by the circle chat (SYNC) or the reader chat (SYNC_READ).
 */
public class EmotionModifyEvent {
    public static final String INSERT = "insert";
    public static final String DELETE = "delete";
    public static final String SYNC = "sync";
    public static final String SYNC_READ = "sync_read";

    private final String type;
    private final String groupName;

    public EmotionModifyEvent(String type, String groupName) {
        this.type = type;
        this.groupName = groupName;
    }

    public String getType() {
        return type;
    }

    public String getGroupName() {
        return groupName;
    }
}
