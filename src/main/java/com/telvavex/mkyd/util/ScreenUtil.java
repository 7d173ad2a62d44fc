/*
 * Reads screen size and converts dp to pixels using the context's display metrics.
 */
package com.telvavex.mkyd.util;

import android.content.Context;

/**
 * 屏幕尺寸与 dp 换算（像素）
 */
public class ScreenUtil {

    /**
     * These are the current pixel sizes, so they change with rotation.
     */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Rounded to the nearest pixel, e.g. 10 dp at density 2.75 gives 28.
     */
    public static int dp2px(Context context, double dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. Negative
        // values do not round the same way: -10 dp at 2.75 gives -27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
