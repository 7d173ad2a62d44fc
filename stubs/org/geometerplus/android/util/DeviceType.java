// Stand-in for the e-book engine's device detection (DeviceType): tells special e-reader hardware from a generic device.
package org.geometerplus.android.util;

import android.os.Build;

/**
 * Recognises only the first Kindle Fire; FBReaderJ's DeviceType detects more devices.
 */
public enum DeviceType {
    GENERIC, KINDLE_FIRE_1ST_GENERATION;

    public static DeviceType Instance() {
        return "Kindle Fire".equals(Build.MODEL) ? KINDLE_FIRE_1ST_GENERATION : GENERIC;
    }
}
