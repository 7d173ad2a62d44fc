/*
 * Handles a tapped Umeng push: onMessage reads the body extra as JSON and takes appScheme from its
 * extra object. If MainActivity is already open, the scheme is decoded into a GetUiBean and sent
 * to LoginActivity; otherwise LaunchActivity starts with the raw scheme string. After the route is
 * chosen, the notification's title and text are reported along with the scheme. Each routing
 * branch finishes this activity.
 */
package com.telvavex.mkyd.push;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.ActivityManagerUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.Utils;
import com.google.gson.Gson;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.LoginActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

public class MiPushActivity extends UmengNotifyClickActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Sets the shared app status to 2 once the base class's onCreate has returned.
        AppStatusManager.getInstance( ).setAppStatus(2);
    }
    @Override
    public void onMessage(Intent intent)
    {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        LogUtils.i("mipush","MiPushActivity body:"+body);
        handlePushBody(body);
    }

    private void handlePushBody(String body)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(body);
            JSONObject extraObject = jsonObject.optJSONObject("extra");
            // optJSONObject returns null when extra is missing or is not an object; in that case
            // nothing is opened or reported.
            if(extraObject!=null)
            {
                String appScheme = extraObject.optString("appScheme");
                openTargetActivity(appScheme);
                 //上报本次推送点击
                JSONObject bodyObject = jsonObject.optJSONObject("body");
                // The click is reported only when a body object exists; navigation has already
                // happened by then, so a missing body skips just the report.
                if(bodyObject!=null)
                {
                    String title = bodyObject.optString("title");
                    String text = bodyObject.optString("text");
                    LogUtils.i("zjz","【友盟推送离线】appScheme="+appScheme+",msg.title="+title+",msg.text="+text);
                    ReportShareEventUtils.reportUMPushClick(this,title,text,appScheme);
                }
            }

        } catch (JSONException e)
        {
            // Malformed JSON ends handling here: no activity is started and nothing is reported.
            e.printStackTrace();
        }
    }
    /**
     * 打开目标activity
     */
    private void openTargetActivity(String appScheme)
    {
        if(!TextUtils.isEmpty(appScheme))
        {
            // findExistActivity decides the route. In this branch the stored SP_UM_APPSCHEME value
            // is blanked first, and the intent is tagged with login_from_type umPush.
            if(ActivityManagerUtil.getAppManager().findExistActivity(MainActivity.class))
            {
                LogUtils.i("zjz","找到了mainActivity");
                SPUtils.getInstance(Utils.getApp()).putString(AppConstants.SP_UM_APPSCHEME, "");
                GetUiBean mGetUiBean = new Gson().fromJson(appScheme, GetUiBean.class);
                Intent intent=new Intent(this, LoginActivity.class);
                intent.putExtra("gt_bean", mGetUiBean);
                intent.putExtra("login_from_type", "umPush");
                startActivity(intent);
                finish();
            }
            else
            {
                LogUtils.i("zjz","没有mainActivity");
                //点击通知后，用intent唤醒launch页面
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName(getPackageName(), LaunchActivity.class.getName()));
                intent.putExtra("appScheme", appScheme);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
        else
        {
            // An empty scheme, which optString also yields when appScheme is absent, has nothing
            // to route. With MainActivity open, only this activity closes; otherwise the app
            // starts through LaunchActivity without extras.
            if(ActivityManagerUtil.getAppManager().findExistActivity(MainActivity.class))
            {
                finish();
            }
            else
            {
                //点击通知后，用intent唤醒launch页面
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName(getPackageName(), LaunchActivity.class.getName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

}
