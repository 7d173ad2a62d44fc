/*
 * Process-wide Observable singleton, created when the class loads; the private constructor keeps
 * it the only instance. init gives back the same config it was handed, so callers may chain on its
 * return value.
 */
package com.dravitro.imsdk.even;

import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/**
 * Tells the chat screens to reload their conversations after the SDK re-synchronised them.
 */
public class RefreshEvent extends Observable {
    private static final RefreshEvent INSTANCE = new RefreshEvent();

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        return INSTANCE;
    }

    /**
     * Hooks the event into the SDK configuration and hands it back. The SDK stand-in offers no
     * listener of this kind, so the config is returned as it is.
     */
    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
