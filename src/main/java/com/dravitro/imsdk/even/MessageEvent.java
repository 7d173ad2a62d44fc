/*
 * Process-wide Observable singleton. onNewMessage marks it changed and calls every registered
 * observer synchronously on the caller's thread, so slow work in an observer delays whoever
 * reported the message.
 */
package com.dravitro.imsdk.even;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/**
 * Fans new IM messages out to the chat screens. Observers get the TIMMessage, or null when the
 * list should only be redrawn (for example after a send finished).
 */
public class MessageEvent extends Observable {
    private static final MessageEvent INSTANCE = new MessageEvent();

    private MessageEvent() {
    }

    public static MessageEvent getInstance() {
        return INSTANCE;
    }

    /**
     * Hooks the event into the SDK configuration and hands it back. The SDK stand-in has no
     * message listener to register, so the config is returned as it is and messages arrive only
     * through onNewMessage.
     */
    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }

    public void onNewMessage(TIMMessage message) {
        // java.util.Observable ignores notifyObservers unless setChanged was called first, and it
        // clears the flag afterwards, so each message needs its own setChanged.
        setChanged();
        notifyObservers(message);
    }
}
