/*
 * Starts screens and outside apps. Overloads launch an activity class from a Fragment, an Activity
 * or a Context, optionally with a Bundle of extras and a request code for a result. Other methods
 * open a phone call, the SMS composer, or the launcher activity of the com.tencent.mm package
 * after copying a fixed text to the clipboard. The call and SMS intents are started only when
 * AndroidUtils.isExterProgramResponse approves them for the given context.
 */
package com.telvavex.mkyd.util;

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
import com.dravitro.baselibrary.util.ToastUtils;

public class StartUtil {
    /**
     * The Fragment overloads build the intent from the fragment's host activity but start it
     * through the fragment, so results from GoForResult come back to the fragment's
     * onActivityResult.
     */
    public static void Go(Fragment fragment, Class<?> desClazz) {
        fragment.startActivity(new Intent(fragment.getActivity(), desClazz));
    }

    public static void Go(Fragment fragment, Bundle data, Class<?> desClazz) {
        Intent it = new Intent(fragment.getActivity(), desClazz);
        it.putExtras(data);
        fragment.startActivity(it);
    }

    public static void GoForResult(Fragment fragment, Class<?> desClazz, int step) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), desClazz), step);
    }

    public static void GoForResult(Fragment fragment, Class<?> desClazz, Bundle data, int step) {
        Intent it = new Intent(fragment.getActivity(), desClazz);
        it.putExtras(data);
        fragment.startActivityForResult(it, step);
    }

    /**
     * 跳入
     *
     * @param activity
     * @param desClazz
     */
    public static void GoForResult(Activity activity, Class<?> desClazz, int step) {
        // Passes a null Bundle; the four-argument overload then skips putExtras.
        StartUtil.GoForResult(activity, desClazz, null, step);
    }

    public static void GoForResult(Activity activity, Class<?> desClazz, Bundle data, int step) {
        Intent it = new Intent(activity, desClazz);
        if (data != null) {
            it.putExtras(data);
        }
        activity.startActivityForResult(it, step);
    }

    /**
     * 跳入
     *
     * @param context
     * @param desClazz
     */
    public static void Go(Context context, Class<?> desClazz) {
        // Passes a null Bundle; the three-argument overload skips putExtras when data is null.
        StartUtil.Go(context, null, desClazz);
    }

    public static void Go(Context context, Bundle data, Class<?> desClazz) {
        Intent it = new Intent(context, desClazz);
        if (data != null) {
            it.putExtras(data);
        }
        context.startActivity(it);
    }

    public static void GoCallPhone(Context context, String phone) {
        if (phone != null) {
            // Adds the scheme only when missing: "12345" becomes "tel:12345", while "tel:12345" is
            // kept as is; a null phone does nothing.
            if (!phone.startsWith("tel:")) {
                phone = "tel:" + phone;
            }
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
            // NEW_TASK lets the call start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (AndroidUtils.isExterProgramResponse(intent, context)) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * @方法功能描述：跳转发短信页面（带发送短信的号码）
     * @参数：@param context
     * @参数：@param address发送短信的号码
     */
    public static void GoSendMsg(Context context, String address) {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_SENDTO);
        // The address is appended as is, so "12345" gives "smsto:12345"; the sms_body extra starts
        // the message empty.
        it.setData(Uri.parse("smsto:" + address));
        it.putExtra("sms_body", "");
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (AndroidUtils.isExterProgramResponse(it, context)) {
            context.startActivity(it);
        }
    }

    public static void getWechat(final  Context context) {

            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The text is copied before trying to open the other app, so it stays on the clipboard
            // even when that app is missing.
            final String str="哔哔小说服务号";
            // 将内容放到系统剪贴板里。
            cm.setText(str);

            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                ToastUtils.showShort("检查到您手机没有安装微信，请安装后使用该功能");
            }

    }
}
