package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the Pangle ads SDK (not served): no ad is ever served here. */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager init(Context context, TTAdConfig config) {
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
