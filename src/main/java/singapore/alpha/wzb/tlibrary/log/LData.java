/*
 * Writes info and error lines to the Android log under one fixed tag; String.valueOf turns a null
 * message into the text "null".
 */
package singapore.alpha.wzb.tlibrary.log;

import android.util.Log;

/**
 * 日志
 */
public class LData {

    private static final String TAG = "LData";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
