/*
 * The activity forwards onKeyDown here; only the back key is handled and consumed, and other keys
 * return false for the caller to handle.
 */
package com.dravitro.baselibrary.util;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * Back once shows a hint; back again within two seconds closes the activity.
 */
public class DoubleClickExitHelper {
    private static final long EXIT_INTERVAL = 2000;
    private final Activity activity;
    private long lastBackTime;

    public DoubleClickExitHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        // lastBackTime starts at 0, so the first press always shows the hint; a second press
        // within 2000 ms, inclusive, finishes, and a later one restarts the wait.
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            ToastUtils.showShort("再按一次退出程序");
        } else {
            activity.finish();
        }
        return true;
    }
}
