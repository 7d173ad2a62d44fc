package com.lansosdk.videoeditor;

import android.content.Context;

/** Stand-in for the LanSo video editing SDK (not served; it is native code): nothing to load. */
public class LanSoEditor {
    public static void initSDK(Context context) {
    }
}
