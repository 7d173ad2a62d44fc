/*
 * Asks the server for the latest Android version data and sorts the installed
 * AppConstants.VersionName into one of four upgrade levels. It compares that version with
 * minVersion, notifyVersion and curVersion through Utils.compareVersion. The level and the
 * download URL go to UpgradeCallBack.upgradeStatus, then showRedPoint says whether the installed
 * version compares below curVersion. When the reply has no android block, or the request fails,
 * the callback is not called.
 */
package com.telvavex.mkyd.ui.mine.model;

import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VersionResponse;

/**
 * @Description:app升级model
 */
public class UpgradeAppModel {
    private RxAppCompatActivity activity;
    /**
     * Status codes passed to upgradeStatus as strings; receivers compare against these constants.
     */
    public static final String UPGRADE_FORCE = "1";//强制更新
    public static final String UPGRADE_NOTIFY = "2";//弹出提醒
    public static final String UPGRADE_SUGGEST = "3";//提示更新
    public static final String UPGRADE_NONE = "4";//不需要更新


    public UpgradeAppModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void getUpgradeVersion(final UpgradeCallBack callBack) {
        ApiUtils.getversion(activity, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                deliverVersion((VersionResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                reportVersionFailure((VersionResponse) response);
            }

            public void deliverVersion(VersionResponse response) {
                if (response.android != null) {
                    // The branches are tried in order: below minVersion forces; from minVersion up
                    // to and including notifyVersion notifies; above notifyVersion but below
                    // curVersion suggests; anything else, such as a version equal to curVersion
                    // above notifyVersion, gets UPGRADE_NONE.
                    if (Utils.compareVersion(AppConstants.VersionName, response.android.minVersion) < 0) {

                        callBack.upgradeStatus(UPGRADE_FORCE, response.android.downloadUrl);

                    } else if (Utils.compareVersion(AppConstants.VersionName, response.android.minVersion) >= 0 && Utils.compareVersion(AppConstants.VersionName, response.android.notifyVersion) <= 0) {
                        callBack.upgradeStatus(UPGRADE_NOTIFY, response.android.downloadUrl);

                    } else if (Utils.compareVersion(AppConstants.VersionName, response.android.notifyVersion) > 0 && Utils.compareVersion(AppConstants.VersionName, response.android.curVersion) < 0) {
                        callBack.upgradeStatus(UPGRADE_SUGGEST, response.android.downloadUrl);

                    } else {
                        callBack.upgradeStatus(UPGRADE_NONE, response.android.downloadUrl);
                    }
                    // Checked apart from the status, so a forced, notified or suggested upgrade
                    // also shows the red point whenever the installed version compares below
                    // curVersion.
                    if (Utils.compareVersion(AppConstants.VersionName, response.android.curVersion) < 0) {
                        callBack.showRedPoint(true);
                    } else {
                        callBack.showRedPoint(false);
                    }
                }
            }

            public void reportVersionFailure(VersionResponse response) {
                // Only the base failure handling runs; neither callback method is called.
                super.onFail(response);
            }
        });
    }

    public interface UpgradeCallBack {
        void upgradeStatus(String status, String downLoadUrl);

        void showRedPoint(boolean isShow);
    }
}
