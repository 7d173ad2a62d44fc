/*
 * Process-wide wrapper around the SharedPreferences file named by SP_FILE_NAME, created once in
 * getInstance from the context returned by Utils.getContext(). Every put goes through the one
 * editor kept by the instance and writes with commit(), so each put blocks until the value is on
 * disk.
 */
package com.dravitro.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SPUtils {
    private static final String SP_FILE_NAME = "reader";
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private static SPUtils instance;
    private Context context;

    private SPUtils(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Double-checked locking, so only the first call builds the instance and later calls return
     * the same one.
     */
    public static SPUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (SPUtils.class) {
                if (instance == null) {
                    instance = new SPUtils(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext());
                }
            }
        }
        return instance;
    }

    public void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, Boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        // A null key is ignored and nothing is written.
        if (key == null) {
            return;
        }
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * The int default is widened to long; a key stored under another type throws
     * ClassCastException.
     */
    public long getLong(String key, int defValue) {
        return preferences.getLong(key, defValue);
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public void remove(String key) {
        // Uses a fresh editor, but still commit(), so removal is written synchronously like the
        // puts.
        preferences.edit().remove(key).commit();
    }
}
