/*
 * Thin static accessors for the package name and for the device brand, model and Android release
 * reported by the platform.
 */
package com.jd.ai.tool;

import android.content.Context;
import android.os.Build;

public class AppUtils {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
