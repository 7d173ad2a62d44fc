package com.selroza.tools;

import android.util.Log;

import com.selroza.dns.BuildConfig;

/**
 * Log of the security SDK: info lines only when BuildConfig.LOG_ENABLED, errors always.
 */
public class JDJRLog {
    public static void i(String tag, String msg) {
        if (BuildConfig.LOG_ENABLED) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
