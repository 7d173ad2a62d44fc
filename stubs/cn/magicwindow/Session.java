package cn.magicwindow;

import android.content.Context;

/** Stand-in for the MagicWindow SDK's session statistics: nothing is reported. */
public class Session {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
