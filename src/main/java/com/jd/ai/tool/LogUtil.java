/*
 * Debug logging gated on Log.isLoggable, with the tag cut to 23 characters for that check because
 * older Android releases reject longer tags there.
 */
package com.jd.ai.tool;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        if (Log.isLoggable(tag.length() > 23 ? tag.substring(0, 23) : tag, Log.DEBUG)) {
            Log.d(tag, msg);
        }
    }
}
