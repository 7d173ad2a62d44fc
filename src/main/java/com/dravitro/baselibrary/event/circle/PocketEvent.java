/*
 * Plain event holder; subscribers read fromType to decide how to react to the change.
 */
package com.dravitro.baselibrary.event.circle;

/**
 * A club red packet changed; fromType 0 asks the packet list to reload.
 */
public class PocketEvent {
    public int fromType;

    public PocketEvent(int fromType) {
        this.fromType = fromType;
    }
}
