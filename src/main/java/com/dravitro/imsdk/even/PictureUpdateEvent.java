/*
 * Immutable pair of an event type and the affected group's name; EVENT_ADD is the only named type
 * value.
 */
package com.dravitro.imsdk.even;

/**
 * Posted after a picture was stored in, or removed from, an emoticon group.
 */
public class PictureUpdateEvent {
    public static final int EVENT_ADD = 1;

    private final int type;
    private final String groupName;

    public PictureUpdateEvent(int type, String groupName) {
        this.type = type;
        this.groupName = groupName;
    }
}
