package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent IM SDK 4.x entry point. There is no IM server here: login opens a
 * session on this device only (no server checks the signature), conversations live in memory, and
 * every call that the service would answer (delivery, members, profiles) reports an error.
 */
public class TIMManager {
    static final int ERR_NO_SERVICE = -1;
    static final String DESC_NO_SERVICE = "IM service not available";

    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private TIMUserConfig userConfig;
    private String loginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void setUserConfig(TIMUserConfig config) {
        // Only stored: no listener in it is ever called here, while the SDK calls them on status,
        // connection and group events.
        this.userConfig = config;
    }

    /** Returns "" while nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public void login(final String identifier, final String userSig, final TIMCallBack callBack) {
        final boolean ok = identifier != null && !identifier.isEmpty() && userSig != null && !userSig.isEmpty();
        if (ok) {
            loginUser = identifier;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack == null) return;
                if (ok) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(ERR_NO_SERVICE, "identifier or userSig is empty");
                }
            }
        });
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
