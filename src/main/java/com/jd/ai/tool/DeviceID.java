/*
 * Returns a per-install identifier, preferring the platform's Android id and otherwise generating
 * a random UUID once and keeping it in private preferences.
 */
package com.jd.ai.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The id the licence is bound to: the Android id, or a random id kept in the app's settings where
 * there is none.
 */
public class DeviceID {
    private static final String PREFS = "jdai_device";
    private static final String KEY_ID = "device_id";

    @SuppressLint("HardwareIds")
    public static String getDevID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty Android id falls through to the stored id.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the preferences object holds the value
            // at once, so later calls in this process return the same id.
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
