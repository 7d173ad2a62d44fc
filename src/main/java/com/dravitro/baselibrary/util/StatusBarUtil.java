/*
 * Switches the status bar text between dark and light by setting or clearing
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the window's decor view. Callers get a type from
 * getStatusBarType, or let StatusBarLightMode pick one, and pass it back to the mode methods. Any
 * type other than TYPE_ANDROID_M, or a device below Android 6.0, makes them do nothing.
 */
package com.dravitro.baselibrary.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar text colour. "Light mode" is a light bar with dark text, "dark mode" white text.
 */
public class StatusBarUtil {
    /**
     * getStatusBarType: the system can't switch the text colour.
     */
    public static final int TYPE_NONE = 0;
    /**
     * getStatusBarType: Android 6.0 and later switch it with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
     */
    public static final int TYPE_ANDROID_M = 3;

    /**
     * Depends only on the SDK level and never reads the activity, so every screen in the process
     * gets the same result.
     */
    public static int getStatusBarType(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? TYPE_ANDROID_M : TYPE_NONE;
    }

    /**
     * Dark text; returns the type that was used.
     */
    public static int StatusBarLightMode(Activity activity) {
        int type = getStatusBarType(activity);
        StatusBarLightMode(activity, type);
        return type;
    }

    public static void StatusBarLightMode(Activity activity, int type) {
        setLightStatusBar(activity, type, true);
    }

    /**
     * White text.
     */
    public static void StatusBarDarkMode(Activity activity, int type) {
        setLightStatusBar(activity, type, false);
    }

    private static void setLightStatusBar(Activity activity, int type, boolean darkText) {
        // The SDK is checked here too, so a caller that passes TYPE_ANDROID_M on an older device
        // still never touches the flag.
        if (type != TYPE_ANDROID_M || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Reads the current flags and changes only this one bit, so other system UI flags such as
        // fullscreen or layout stay as they were.
        int flags = decorView.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
