/*
 * Mutable holder whose public msgData string is passed on as is, without parsing or checks.
 */
package com.dravitro.imsdk.even;

/**
 * A one-to-one red packet message arrived; msgData is its CustomRedPacketsInfo JSON.
 */
public class PocketExclusiveEvent {
    public String msgData;

    public PocketExclusiveEvent(String msgData) {
        this.msgData = msgData;
    }
}
