/*
 * Registers deep-link callbacks with MLink: a default handler and one for the "share" key. Both
 * add a login_from_type marker to the link parameters, build an intent to LoginActivity through
 * MLinkIntentBuilder and finish the given activity if one was passed. The share handler first
 * parses the link's own query text. Only while the SP_ISFIRST_MW flag is unset, it stores
 * s_-prefixed parameters, saves the inviter and club IDs if none are bound, and reports a launch
 * event. It then copies share fields into the parameters and opens LoginActivity after 800 ms on
 * the main thread.
 */
package com.telvavex.mkyd.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.magicwindow.MLink;
import cn.magicwindow.mlink.MLinkCallback;
import cn.magicwindow.mlink.MLinkIntentBuilder;

import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.ui.login.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * MW功能
 */
public class UrlDispatcher {
    /**
     * The outer context is used for preferences and the report observer inside the share callback;
     * activity may be null and is then not finished.
     */
    public static void register(final Context context, final Activity activity) {
        MLink mLink = MLink.getInstance(context);
        // 通用的默认回调
        mLink.registerDefault(new MLinkCallback() {
            @Override
            public void execute(Map<String, String> paramsMap, Uri pageUrl, Context context) {
                LogUtils.i("zjz", "default uri = " + pageUrl);
                // Marks the entry so LoginActivity can tell a default link from a share link
                // ("mw").
                paramsMap.put("login_from_type", "mw_default");
                MLinkIntentBuilder.buildIntent(paramsMap, context, LoginActivity.class);
                if (activity != null)
                    activity.finish();
            }
        });

        mLink.register("share", new MLinkCallback() {
            @Override
            public void execute(Map<String, String> paramsMap, Uri pageUrl, Context callbackContext) {

                LogUtils.e("zjz", "MW_share_url=" + pageUrl);
                // These parameters come from the link text itself, separate from the paramsMap
                // MLink passes in.
                Map<String, String> paramsMapParameters = Utils.getParameters(String.valueOf(pageUrl));
                LogUtils.e("zjz", "params.shareid=" + paramsMapParameters.get("shareid"));
                LogUtils.e("zjz", "params.ext1=" + paramsMapParameters.get("ext1"));
                LogUtils.e("zjz", "params.shareUserid=" + paramsMapParameters.get("shareUserid"));
                //打开app只打点一次
                boolean isFirst=SPUtils.getInstance(context).getBoolean(AppConstants.SP_ISFIRST_MW,false);
                if(!isFirst){
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("event", "launchAppPV");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        Set<Map.Entry<String, String>> paramsMapParametersEntrySet =  paramsMapParameters.entrySet();
                        for ( Map.Entry<String, String> entry : paramsMapParametersEntrySet) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // Entries with an empty key or value are ignored for all rules below,
                            // including the inviter and club bindings.
                            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) continue;
                            // For a link like ?s_ch=abc&shareid=7 only s_ch goes into the report
                            // map and the JSON; shareid is handled later.
                            if (key.startsWith("s_")){
                                LogUtils.i("zjz","key="+key);
                                LogUtils.i("zjz","value="+value);
                                map1.put(key, value);
                                jsonObject.put(entry.getKey(), entry.getValue());
                            }
                            // 仅在尚未绑定时记录邀请人和俱乐部
                            if (key.equals("shareUserid") && !TextUtils.isEmpty(entry.getValue()) && TextUtils.isEmpty(SPConfig.getUserBindInviteCodeUserId()) )
                                SPConfig.setUserBindInviteCodeUserId(entry.getValue());
                            // Same rule as for shareUserid: the club ID is saved only when none is
                            // stored yet.
                            if (key.equals("clubid") && !TextUtils.isEmpty(entry.getValue())  && TextUtils.isEmpty(SPConfig.getUserBindInviteCodeClubId()) )
                                SPConfig.setUserBindInviteCodeClubId(entry.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogUtils.i("zjz", "jsonObject.toString="+jsonObject.toString());
                    // An empty JSONObject prints as "{}" (length 2), so the value is stored only
                    // when at least one s_ entry was found.
                    if(jsonObject.toString().length()>2) {
                        SPUtils.getInstance(context).putString(AppConstants.SP_FROM_S_KEY_VALUE_JSON, jsonObject.toString());
                    }
                //第一次打开这个分享的链接的时候，会打点一次
                ApiUtils.reportEvent(new DefaultObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse o) {

                    }
                }, map1);
                // This event gets MLink's original paramsMap, not the parsed link parameters used
                // for the report.
                UMEventUtils.appLaunchAppPV(paramsMap);

                    //分享链接只处理一次
                    SPUtils.getInstance(context).putBoolean(AppConstants.SP_ISFIRST_MW,true);
                   }
                // Keys missing from the link give null values in paramsMap.
                paramsMap.put("mw_shareid", paramsMapParameters.get("shareid"));
                paramsMap.put("mw_ext1", paramsMapParameters.get("ext1"));
                paramsMap.put("mw_shareuserid", paramsMapParameters.get("shareUserid"));
                paramsMap.put("mw_appScheme", paramsMapParameters.get("appScheme"));
                paramsMap.put("login_from_type", "mw");
                // Posting to the main looper builds the intent on the main thread whatever thread
                // runs this callback; the activity is finished only after the 800 ms delay.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MLinkIntentBuilder.buildIntent(paramsMap, callbackContext, LoginActivity.class);
                        if (activity != null)
                            activity.finish();
                    }
                }, 800);
            }
        });

    }
}
