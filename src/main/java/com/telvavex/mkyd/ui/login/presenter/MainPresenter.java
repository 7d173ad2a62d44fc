/*
 * Handles two main-screen tasks: asking the user to turn on notifications, and watching for
 * connectivity changes. openNotifyPermision combines the system notification state, stored guide
 * flags and a once-per-day check to decide whether to show OpenNotifyDialog. Confirming that
 * dialog opens this app's page in the system settings. The register and unregister methods share
 * the NetWorkStatusChangeReceiver singleton and must be paired on the same activity.
 */
package com.telvavex.mkyd.ui.login.presenter;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.receiver.NetWorkStatusChangeReceiver;
import com.dravitro.baselibrary.util.TimeUtils;
import com.telvavex.mkyd.callback.OnDialogCallBack;
import com.telvavex.mkyd.ui.login.view.MainView;
import com.telvavex.mkyd.widget.dialog.desk.OpenNotifyDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.socialize.utils.ContextUtil;

import singapore.alpha.wzb.tlibrary.net.module.GuideBean;

public class MainPresenter extends BasePresenter<MainView> {
    private RxAppCompatActivity activity;
    public MainPresenter(RxAppCompatActivity activity, MainView mainView) {
        attachView(mainView);
        this.activity = activity;
    }

    /**
     * Acts only when notifications are off and "neverHintOpenNotify" is not set. If the daily
     * check passes and "isSecondOpenApp" is already set, the dialog is shown; in every other case
     * the flag is set instead. So on the first eligible launch only the flag is written, and the
     * dialog can appear at the next first-of-day check.
     */
    public void openNotifyPermision(){
        if(!isNotificationEnabled() &&
                !SPConfig.getIsFirstGuide("neverHintOpenNotify")){//未开启推送通知，且没点击过拒绝
            if(TimeUtils.isTodayFirstShow(activity,"openTime")){//同一天只弹一次
                if(SPConfig.getIsFirstGuide("isSecondOpenApp")){
                    showOpenNotifyDialog();
                }else {
                    GuideBean bean = new GuideBean();
                    bean.isSecondOpenApp = true;
                    SPConfig.setIsFirstGuide(bean);
                }
            }else {
                // Even when today's check fails, the flag is set, so the next day's first check
                // can show the dialog.
                GuideBean bean = new GuideBean();
                bean.isSecondOpenApp = true;
                SPConfig.setIsFirstGuide(bean);
            }
        }
    }

    private void showOpenNotifyDialog() {
        final OpenNotifyDialog dialog = OpenNotifyDialog.getInstance();
        dialog.setDialogCallBack(new OnDialogCallBack() {
            @Override
            public void onSure() {
                // The settings page is opened before the dialog is dismissed, and the activity
                // stays the one that starts it.
                openAppSettings();
                dialog.dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "opennotify");
    }

    private boolean isNotificationEnabled() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(activity);
        return manager.areNotificationsEnabled();
    }
    private void openAppSettings() {
        Intent localIntent = new Intent();
        // NEW_TASK is added so the settings screen opens in its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the app details action with a "package:" URI; API 8 and below fall
        // back to an explicit settings class with the package name as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
        }else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO){
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings","com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", ContextUtil.getPackageName());
        }
        activity.startActivity(localIntent);
    }


    /**
     * 检测网络状态
     */
    public void registerNetworkStatusChangedListener(NetWorkStatusChangeReceiver.OnNetworkStatusChangedListener listener) {
        // Every call gets the same receiver and replaces its listener, so only the latest listener
        // is notified.
        NetWorkStatusChangeReceiver receiver=NetWorkStatusChangeReceiver.getInstance();
        receiver.setListener(listener);
        receiver.setType();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(receiver,filter);
    }
    public void unregisterNetworkStatusChangedListener() {
        NetWorkStatusChangeReceiver receiver=NetWorkStatusChangeReceiver.getInstance();
        // Android throws IllegalArgumentException if this receiver is not currently registered
        // with the activity, so call this only after a matching register.
        activity.unregisterReceiver(receiver);
    }
}
