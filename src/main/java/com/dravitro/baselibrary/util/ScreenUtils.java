/*
 * Reads display metrics from the context supplied by Utils.getContext(), and converts dp with a
 * context the caller gives.
 */
package com.dravitro.baselibrary.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size in pixels of the application's display.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The height apps can use, without the navigation bar.
     */
    public static int getScreenHeight() {
        return singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The physical height, including the system bars.
     */
    public static int getRealScreenHeight() {
        WindowManager wm = (WindowManager) singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full display, unlike the resource metrics used above.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dipValue) {
        // The same conversion under a second name.
        return dp2px(context, dipValue);
    }
}
