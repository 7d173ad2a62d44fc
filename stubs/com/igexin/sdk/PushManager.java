package com.igexin.sdk;

import android.content.Context;

/** Stand-in for the Getui push SDK (not served; its service is not reachable): nothing registers, so no client id is ever delivered. */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
    }
}
