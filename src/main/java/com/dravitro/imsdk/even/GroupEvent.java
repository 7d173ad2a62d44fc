/*
 * Process-wide Observable singleton, created when the class loads; the private constructor keeps
 * it the only instance. init returns the config it receives unchanged, so its result can be used
 * in place of the argument.
 */
package com.dravitro.imsdk.even;

import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/**
 * Fans group changes reported by the SDK out to its observers.
 */
public class GroupEvent extends Observable {
    private static final GroupEvent INSTANCE = new GroupEvent();

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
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
