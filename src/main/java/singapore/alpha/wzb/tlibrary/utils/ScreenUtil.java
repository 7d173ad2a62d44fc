/*
 * Reads the display size and the status bar height, all in pixels, from the given context's
 * resources.
 */
package singapore.alpha.wzb.tlibrary.utils;

import android.content.Context;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 0 when the system names no status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform defines no such dimension, which becomes a
        // height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
