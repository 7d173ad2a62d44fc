package com.umeng.socialize.utils;

import android.content.Context;

/** Stand-in for the UMeng share SDK's context holder; UMShareAPI.get sets it. */
public class ContextUtil {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
