package cn.magicwindow.mlink;

import android.content.Context;

/** Stand-in for the MagicWindow deep-link SDK: result of the app-store link check. */
public interface YYBCallback {
    void onFailed(Context context);
}
