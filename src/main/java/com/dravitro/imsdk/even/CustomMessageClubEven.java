/*
 * Immutable carrier for one JSON string. Nothing is checked here, so receivers must parse it and
 * handle null themselves.
 */
package com.dravitro.imsdk.even;

/**
 * A post picked elsewhere to be sent into the reader's club chat; data is CustomDynamicInfo JSON.
 */
public class CustomMessageClubEven {
    private final String data;

    public CustomMessageClubEven(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
