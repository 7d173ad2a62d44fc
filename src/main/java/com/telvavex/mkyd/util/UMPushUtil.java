/*
 * Handles a push payload string. It first stores the payload in shared preferences under
 * SP_UM_APPSCHEME. In the foreground it clears that entry, parses the payload as JSON into
 * GetUiBean and opens LoginActivity with it. In the background it launches LaunchActivity with the
 * raw payload and leaves the stored copy in place. Null or empty payloads are ignored.
 */
package com.telvavex.mkyd.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.Utils;
import com.google.gson.Gson;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.LoginActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

public class UMPushUtil {
    public static void executePushMessage(Context context,String pushMessage) {
        if (!TextUtils.isEmpty(pushMessage)) {
            SPUtils.getInstance(Utils.getApp()).putString(AppConstants.SP_UM_APPSCHEME,
                    pushMessage);
            if (Utils.isAppOnForeground()) {//前台
                LogUtils.e("zjz", "哔哔应用在前台" + context.getPackageResourcePath());
                // The payload is handed over directly in the intent here, so the stored copy is
                // cleared and not left pending.
                SPUtils.getInstance(Utils.getApp()).putString(AppConstants.SP_UM_APPSCHEME,
                        "");
                // Gson throws on text that is not valid JSON, and that exception is not caught
                // here.
                GetUiBean getUiBean=new Gson().fromJson(pushMessage,GetUiBean.class);
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("gt_bean",getUiBean);
                intent.putExtra("login_from_type", "umPush");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {//后台 启动起屏页面后 执行push
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName(context.getPackageName(),
                        LaunchActivity.class.getName()));
                intent.putExtra("appScheme", pushMessage);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                LogUtils.e("zjz", "哔哔应用在后台");
                // Writes the same payload again after starting the launch screen, so the stored
                // copy is still there when that screen reads it.
                SPUtils.getInstance(Utils.getApp()).putString(AppConstants.SP_UM_APPSCHEME,
                        pushMessage);
            }
        }
    }
}
