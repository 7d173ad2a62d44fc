/*
 * Maps an integer to a TIMLogLevel, keeps it in a static field and logs it. The context parameter
 * is not read.
 */
package com.dravitro.imsdk.business;

import android.content.Context;
import android.util.Log;

import com.tencent.imsdk.TIMLogLevel;

/**
 * Start-up of the IM SDK. logLevel is the ordinal of a TIMLogLevel; the SDK stand-in has no
 * set-up call (TIMManager.init), so only the chosen level is recorded.
 */
public class InitBusiness {
    private static final String TAG = "InitBusiness";
    private static TIMLogLevel logLevel = TIMLogLevel.DEBUG;

    private InitBusiness() {
    }

    public static void start(Context context, int logLevel) {
        TIMLogLevel[] levels = TIMLogLevel.values();
        // Out-of-range input such as -1 or values().length falls back to DEBUG rather than
        // throwing.
        InitBusiness.logLevel = logLevel >= 0 && logLevel < levels.length ? levels[logLevel] : TIMLogLevel.DEBUG;
        Log.i(TAG, "IM SDK log level " + InitBusiness.logLevel);
    }
}
