// Stand-in for the app's copy of PictureSelector's DoubleUtils (com.luck.picture.lib), not served by Maven Central:
// guards against repeated taps and events.
package com.luck.picture.lib.tools;

import android.os.SystemClock;

public class DoubleUtils {
    private static final long CLICK_INTERVAL = 800;
    private static final long EXECUTE_INTERVAL = 1000;
    private static final long FIVE_CLICK_INTERVAL = 1000;
    private static long lastClickTime;
    private static long lastExecuteTime;
    private static long lastFiveClickTime;
    private static int fiveClickCount;

    /** true when the previous (accepted) click was less than 800 ms ago. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** true when the previous (accepted) call was less than a second ago. */
    public static synchronized boolean isFastExecute() {
        long now = SystemClock.elapsedRealtime();
        if (lastExecuteTime != 0 && now - lastExecuteTime < EXECUTE_INTERVAL) {
            return true;
        }
        lastExecuteTime = now;
        return false;
    }

    /** true on the fifth call in a row with less than a second between calls; then counting starts again. */
    public static synchronized boolean isFastFiveClick() {
        long now = SystemClock.elapsedRealtime();
        fiveClickCount = lastFiveClickTime != 0 && now - lastFiveClickTime < FIVE_CLICK_INTERVAL ? fiveClickCount + 1 : 1;
        lastFiveClickTime = now;
        if (fiveClickCount >= 5) {
            fiveClickCount = 0;
            return true;
        }
        return false;
    }
}
