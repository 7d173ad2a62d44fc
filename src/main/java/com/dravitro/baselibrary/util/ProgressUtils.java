/*
 * Shows one modal loading HUD over an activity and hides it again through the static progressHud
 * field. The three show methods differ only in HUD style and cancel setting: a cancellable
 * spinner, a spinner with outside cancel turned off, and a wreath. Each one dismisses the current
 * HUD first, so calls can be repeated; dismissProgress() must be called when the work ends.
 */
package com.dravitro.baselibrary.util;

import android.app.Activity;
import android.text.TextUtils;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;

/**
 * 对话框工具类
 */
public class ProgressUtils {
    /**
     * One shared HUD reference. Each show call first dismisses the HUD it holds, then replaces
     * it, so at most one HUD is open.
     */
    private static KProgressHUD progressHud = null;

    /**
     * Private so the class is used only through its static methods.
     */
    private ProgressUtils() {

    }

    /**
     * @param activity
     * @param message  setLabel(message)
     */
    public static void showProgress(Activity activity, String... message) {
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        dismissProgress();
        progressHud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .setCancellable(true);
        // Only the first message is used, and only when it is non-empty; with no message the HUD
        // shows without a label.
        if (message.length > 0 && !TextUtils.isEmpty(message[0])) {
            progressHud.setLabel(message[0]);
        }
        // For a destroyed activity the HUD is still built and stored but never shown; it stays in
        // progressHud until the next dismiss.
        if (activity != null && !activity.isDestroyed()) {
            progressHud.show();
        }
    }

    /**
     * 进度条不可点击
     */
    public static void showProgressNoCancel(Activity activity, String... message) {
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        dismissProgress();
        progressHud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .setOutCancellable(false);
        if (message.length > 0 && !TextUtils.isEmpty(message[0])) {
            progressHud.setLabel(message[0]);
        }
        if (activity != null && !activity.isDestroyed()) {
            progressHud.show();
        }
    }

    public static void showWreathProgress(Activity activity, String... message) {
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        dismissProgress();
        progressHud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.WREATH_DETERMINATE)
                .setDimAmount(0.5f)
                .setCancellable(true);
        if (message.length > 0 && !TextUtils.isEmpty(message[0])) {
            progressHud.setLabel(message[0]);
        }
        if (activity != null && !activity.isDestroyed()) {
            progressHud.show();
        }
    }

    public static void dismissProgress() {
        if (progressHud != null) {
            progressHud.dismiss();
            // Cleared so a repeated dismiss does nothing and the next show starts fresh.
            progressHud = null;
        }
    }
}
