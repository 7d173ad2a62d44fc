// Stand-in for Umeng analytics' MobclickAgent. The served analytics 8.0.0 jar fails bytecode verification under
// Robolectric and sends its data to Umeng's hosts: here page and session events are not recorded.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, java.util.Map<String, String> attributes) {
    }
}
