/*
 * Registers MLink deep-link callbacks: a default one for unmatched links and one for the share
 * key. Each callback tags the link's parameter map with login_from_type and builds an intent to
 * LoginActivity from it through MLinkIntentBuilder. It then finishes the given activity if one was
 * passed, so the caller's screen closes once the link is handled.
 */
package com.dravitro.mochareader.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import cn.magicwindow.MLink;
import cn.magicwindow.mlink.MLinkCallback;
import cn.magicwindow.mlink.MLinkIntentBuilder;

import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.mochareader.ui.login.activity.LoginActivity;

import java.util.Map;

public class UrlDispatcher {
    public static void register(final Context context, final Activity activity) {
        MLink mLink = MLink.getInstance(context);
        mLink.registerDefault(new MLinkCallback() {
            @Override
            public void execute(Map<String, String> paramMap, Uri uri, Context context) {
                LogUtils.i("appdev", "default uri = " + uri);
                // mw_default marks a link handled by the fallback callback, while share links get
                // mw.
                paramMap.put("login_from_type", "mw_default");
                MLinkIntentBuilder.buildIntent(paramMap, context, LoginActivity.class);
                if (activity != null) {
                    activity.finish();
                }
            }

        });
        mLink.register("share", new MLinkCallback() {
            @Override
            public void execute(Map<String, String> paramMap, Uri uri, Context context) {
                LogUtils.e("appdev", "MW_share_url=" + uri);
                // The share fields are parsed from the full URI string, not read from paramMap,
                // and then copied into paramMap under mw_ keys; the raw Map casts let those
                // untyped values go into the String map.
                Map extraParamMap = Utils.getParameters(String.valueOf(uri));
                LogUtils.e("appdev", "params.shareid=" + (String) extraParamMap.get("shareid"));
                LogUtils.e("appdev", "params.ext1=" + (String) extraParamMap.get("ext1"));
                LogUtils.e("appdev", "params.shareUserid=" + (String) extraParamMap.get("shareUserid"));
                ((Map) paramMap).put("mw_shareid", extraParamMap.get("shareid"));
                ((Map) paramMap).put("mw_ext1", extraParamMap.get("ext1"));
                ((Map) paramMap).put("mw_shareuserid", extraParamMap.get("shareUserid"));
                paramMap.put("login_from_type", "mw");
                MLinkIntentBuilder.buildIntent(paramMap, context, LoginActivity.class);
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }
}
