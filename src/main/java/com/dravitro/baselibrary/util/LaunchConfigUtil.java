/*
 * Reads the launch style from preferences through PreferencesUtil, so callers get 1 until some
 * other code stores a value.
 */
package com.dravitro.baselibrary.util;

/**
 * Which start layout the app uses: 1 opens on the quick-look tab, any other value on the square.
 */
public class LaunchConfigUtil {
    /**
     * Preference under which the launch configuration stores its style.
     */
    private static final String KEY_LAUNCH_STYLE = "pref_launch_style";

    /**
     * @return the stored style, 1 when none was stored
     */
    public static int style() {
        return PreferencesUtil.getInteger(KEY_LAUNCH_STYLE, 1);
    }
}
