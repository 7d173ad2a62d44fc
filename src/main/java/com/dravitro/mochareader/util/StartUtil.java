/*
 * Starts screens from a Fragment, an Activity or a Context, with optional Bundle extras or a
 * request code, and opens outside apps for dialing, texting and chat. The Activity and Context
 * overloads without a Bundle pass null to their Bundle versions, which skip putExtras when the
 * Bundle is null; the Fragment overloads that take a Bundle pass it straight to putExtras. The
 * dial and SMS helpers start their intent only when AndroidUtils.isExterProgramResponse accepts
 * it.
 */
package com.dravitro.mochareader.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dravitro.baselibrary.util.AndroidUtils;

import singapore.alpha.wzb.tlibrary.utils.ToastUtils;

public class StartUtil {
    public static void Go(Fragment parent, Class<?> T) {
        // The fragment's host activity supplies the intent's context, while the start itself goes
        // through the fragment.
        parent.startActivity(new Intent(parent.getActivity(), T));
    }

    public static void Go(Fragment parent, Bundle bundle, Class<?> T) {
        Intent intent = new Intent(parent.getActivity(), T);
        intent.putExtras(bundle);
        parent.startActivity(intent);
    }

    public static void GoForResult(Fragment parent, Class<?> T, int requestCode) {
        Intent intent = new Intent(parent.getActivity(), T);
        // Started from the fragment, so the result with requestCode comes back to this fragment's
        // onActivityResult.
        parent.startActivityForResult(intent, requestCode);
    }

    public static void GoForResult(Fragment parent, Class<?> T, Bundle bundle, int requestCode) {
        Intent intent = new Intent(parent.getActivity(), T);
        intent.putExtras(bundle);
        parent.startActivityForResult(intent, requestCode);
    }

    public static void GoForResult(Activity parent, Class<?> T, int requestCode) {
        GoForResult(parent, T, null, requestCode);
    }

    public static void GoForResult(Activity parent, Class<?> T, Bundle bundle, int requestCode) {
        Intent intent = new Intent(parent, T);
        if (bundle != null) intent.putExtras(bundle);
        parent.startActivityForResult(intent, requestCode);
    }

    public static void Go(Context context, Class<?> T) {
        Go(context, null, T);
    }

    public static void Go(Context context, Bundle bundle, Class<?> T) {
        Intent intent = new Intent(context, T);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 拨打电话
     */

    public static void GoCallPhone(Context c, String phone) {
        if (phone != null) {
            String telPrix = "tel:";
            // The tel: scheme is added only when it is missing, so "12345" becomes "tel:12345" and
            // "tel:12345" stays as is.
            if (!phone.startsWith(telPrix)) {
                phone = telPrix + phone;
            }
            Intent in = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
            // NEW_TASK lets the call start from a Context that is not an Activity.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (AndroidUtils.isExterProgramResponse(in, c)) {
                c.startActivity(in);
            }
        }
    }

    /**
     * 跳转系统发送短信
     *
     * @param mPhoneNum 手机号
     */
    public static void GoSendMsg(Context context, String mPhoneNum) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SENDTO);
        // The smsto: URI addresses the number, and the empty sms_body extra leaves the message
        // text blank.
        sendIntent.setData(Uri.parse("smsto:" + mPhoneNum));
        sendIntent.putExtra("sms_body", "");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (AndroidUtils.isExterProgramResponse(sendIntent, context))
            context.startActivity(sendIntent);
    }


    // 复制服务号名称并打开微信，未安装时提示
    public static void getWechat(Context mContext) {
        // This fixed text goes on the clipboard before the other app opens, so the user can paste
        // it there.
        String wechatNick = "示例书城服务号";
        //获取剪切板管理器
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 设置内容到剪切板
        cm.setText(wechatNick);
        try {
            Intent wxIntent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            wxIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            wxIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            wxIntent.setComponent(cmp);
            // If no app provides this component, startActivity throws ActivityNotFoundException
            // and a toast appears instead; the clipboard text stays set either way.
            mContext.startActivity(wxIntent);
        } catch (ActivityNotFoundException ex) {
            ToastUtils.show(mContext, "检查到您手机没有安装微信，请安装后使用该功能");
        }

    }
}
