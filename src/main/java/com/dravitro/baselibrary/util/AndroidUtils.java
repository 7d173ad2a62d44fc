/*
 * Static helpers that read Build fields and the ANDROID_ID setting, and ask the package manager
 * whether an intent resolves. Only deviceBrand is kept between calls: getDeviceBrand refreshes it
 * each time, and isMobileType fills it on first use.
 */
package com.dravitro.baselibrary.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * Device facts sent with requests (id, system version, brand, model) and app-resolution checks.
 */
public class AndroidUtils {
    /**
     * Read by getDeviceBrand(); isMobileType reads it when it is set.
     */
    private static String deviceBrand;

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes "", so the result is never null.
        return id == null ? "" : id;
    }

    /**
     * The device id used as the visitor-login identity.
     */
    public static String getPhoneID(Context context) {
        return getAndroidID(context);
    }

    public static String getDeviceRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the same Build.BRAND as getDeviceBrand but doesn't store it.
     */
    public static String getDeviceBand() {
        return Build.BRAND;
    }

    public static String getDeviceBrand() {
        deviceBrand = Build.BRAND;
        return deviceBrand;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * @param type 1: Huawei (and its Honor brand); other types are not known and answer false
     */
    public static boolean isMobileType(int type) {
        String brand = (deviceBrand == null ? getDeviceBrand() : deviceBrand);
        // Compared in lower case, so "HUAWEI" and "Honor" both match; a null brand becomes "" and
        // matches nothing.
        brand = brand == null ? "" : brand.toLowerCase();
        if (type == 1) {
            return brand.contains("huawei") || brand.contains("honor");
        }
        return false;
    }

    /**
     * Whether some installed activity can handle the intent.
     */
    public static boolean isExterProgramResponse(Intent intent, Context context) {
        // With flags 0, every matching activity counts, not only those in the default category.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
