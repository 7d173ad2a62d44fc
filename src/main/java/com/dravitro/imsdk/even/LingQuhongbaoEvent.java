/*
 * Mutable holder with a public position field; nothing checks that the index is in range.
 */
package com.dravitro.imsdk.even;

/**
 * A red packet was claimed; position is the chat row (or pending packet) it belongs to.
 */
public class LingQuhongbaoEvent {
    public int position;

    public LingQuhongbaoEvent(int position) {
        this.position = position;
    }
}
