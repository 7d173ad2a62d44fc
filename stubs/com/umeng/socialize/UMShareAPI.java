package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the UMeng share SDK (not served; the QQ/Weibo/WeChat services cannot be reached
 * here). Sign-in with QQ or Weibo answers with the one account of that platform on this device:
 * its ids are made from the platform and the device's ANDROID_ID, with a name, a gender and no
 * picture; the app's backend decides which user that is. Other platforms report an error.
 */
public class UMShareAPI {
    /** UMeng's action code for "get user info". */
    private static final int ACTION_GET_INFO = 2;
    private static UMShareAPI instance;

    private UMShareConfig config;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
            ContextUtil.setContext(context);
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String id = (platform == SHARE_MEDIA.QQ ? "qq" : "weibo") + "-" + (device == null ? "" : device);
        final String tail = id.substring(Math.max(0, id.length() - 4));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                Map<String, String> data = new HashMap<>();
                if (platform == SHARE_MEDIA.QQ) {
                    data.put("unionid", "union-" + id);
                    data.put("openid", "open-" + id);
                    data.put("name", "QQ用户" + tail);
                } else if (platform == SHARE_MEDIA.SINA) {
                    data.put("uid", id);
                    data.put("name", "微博用户" + tail);
                } else {
                    listener.onError(platform, ACTION_GET_INFO,
                            new IllegalStateException("third-party sign-in not available: " + platform));
                    return;
                }
                data.put("gender", "男");
                data.put("iconurl", "");
                listener.onComplete(platform, ACTION_GET_INFO, data);
            }
        });
    }

    /**
     * Empty here, and getPlatformInfo needs no call to it; the SDK passes the platforms' sign-in
     * and share results on through it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
