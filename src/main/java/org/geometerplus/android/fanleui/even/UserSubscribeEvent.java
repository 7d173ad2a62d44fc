/*
 * Immutable event carrying the shelf change type, fixed at construction and read through getType.
 */
package org.geometerplus.android.fanleui.even;

/**
 * Posted when the book was added to (1) or removed from (0) the shelf.
 */
public class UserSubscribeEvent {
    private int type;

    public UserSubscribeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
