/*
 * Uses Resources.getSystem(), so no context is needed, but the density is the system display's
 * rather than an activity's. For example, px2dp of 100 at density 3 is 33.3 + 0.5, which gives 33.
 */
package com.dravitro.baselibrary.util;

import android.content.res.Resources;

/**
 * Unit conversion with the display density, rounded to the nearest pixel.
 */
public class SizeUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        // scaledDensity includes the user's font size setting.
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
