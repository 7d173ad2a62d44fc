/*
 * Thin wrappers over android.util.Log. Every message goes through String.valueOf, so a null
 * message is logged as "null". The one-argument forms use the fixed TAG.
 */
package com.dravitro.baselibrary.util;

import android.util.Log;

/**
 * Logcat output; the one-argument forms log under a common tag.
 */
public class LogUtils {
    private static final String TAG = "mkyd";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
