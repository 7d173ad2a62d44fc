/*
 * Sets the window's screenBrightness and applies it with setAttributes, which the change needs to
 * take effect.
 */
package com.dravitro.baselibrary.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window brightness of one activity; the system setting is not touched.
 */
public class BrightnessUtil {

    /**
     * @param brightness 0 (darkest) to 255 (brightest)
     */
    public static void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamped, then mapped to 0..1: 128 gives about 0.5, 300 gives 1.0 and -5 gives 0.
        lp.screenBrightness = Math.max(0, Math.min(brightness, 255)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Hands the brightness back to the system setting.
     */
    public static void setScreenBrightnessAuto(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The negative BRIGHTNESS_OVERRIDE_NONE value is the window's marker for no override.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
