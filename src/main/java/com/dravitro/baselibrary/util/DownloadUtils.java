/*
 * Fetches an update APK in one of two independent ways and hands it to the package installer. The
 * instance path queues the file with the system DownloadManager, keeps the returned id, and
 * registers a receiver for completion broadcasts. Each broadcast re-queries that id and either
 * launches the installer or shows a failure toast. The static path builds an UpdateAppBean and
 * installs at once when the file is already on disk and the saved flag says a download finished.
 * Otherwise it asks for confirmation when not on Wi-Fi, then hands the bean to UpdateAppManager,
 * whose callbacks drive a progress dialog and set that flag.
 */
package com.dravitro.baselibrary.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.dravitro.baselibrary.constants.FileConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.http.OkHttpUpdateAppHttpUtil;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.dialog.UpdateDialog;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;
import com.vector.update_app.view.HProgressDialogUtils;

import java.io.File;

import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

public class DownloadUtils {
    /**
     * Used to look up the download service, to register and unregister the receiver, and to start
     * the installer activity.
     */
    private Context context;
    private DownloadManager downloadManager;
    /**
     * Set by enqueue and the only link between a completion broadcast and this download; both the
     * status check and the install look it up by this id.
     */
    private long downloadId;

    /**
     * Ignores the broadcast's own extras and re-queries by downloadId, so a completion broadcast
     * for any other download only re-checks this one's status.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    public DownloadUtils(Context context) {
        this.context = context;
    }

    /**
     * APK文件下载
     *
     * @param url APK下载路径
     * @param apkName APK文件名
     */
    public void downloadAPK(final String url, final String apkName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 不允许漫游时下载
        request.setAllowedOverRoaming(false);
        // 下载时，通知栏显示途中
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE);
        // 显示下载界面
        request.setVisibleInDownloadsUi(true);
        request.setTitle("哔哔小说更新");
        request.setDescription("Apk下载中...");
        // 设置下载后文件存放的位置
        request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, apkName);
        // The service is fetched here rather than in the constructor, so downloadManager stays
        // null until the first call; the status check that dereferences it can only run after the
        // receiver is registered inside the non-null branch below.
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            // 添加一个下载任务
            downloadId = downloadManager.enqueue(request);
            // Registered after enqueue so downloadId is already set when the first broadcast
            // arrives; a later call overwrites downloadId, so only the most recent download is
            // queried.
            context.registerReceiver(downloadReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * 根据返回的downloadId查询下载的文件信息，具体可见api
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        // Filtering by a single id yields at most one row; if the row is gone, moveToFirst returns
        // false and nothing happens.
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Only SUCCESSFUL and FAILED act; paused, pending and running states do nothing and
            // wait for a later broadcast.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成安装APK
                    installDownloadedApk();
                    break;
                case DownloadManager.STATUS_FAILED:
                    ToastUtils.showShort("下载失败");
                    break;
            }
        }
        // Closed whether or not a row was found.
        c.close();
    }

    private void installDownloadedApk() {
        // When this returns null no installer starts and the receiver stays registered for the
        // next broadcast.
        Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadId);
        if (downloadFileUri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            // NEW_TASK lets a non-Activity context start the installer, and the read grant lets it
            // open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            // The receiver is dropped only after the installer has been launched.
            context.unregisterReceiver(downloadReceiver);
        }
    }

    public static void downloadApp(final Context context, String downApkUrl, final boolean showProgress, final boolean useDialogUpdate) {
        final UpdateAppBean bean = new UpdateAppBean();
        bean.setApkFileUrl(downApkUrl);
        String apkPath = FileConstants.DOWNLOAD_APK_ROOT;
        bean.dismissNotificationProgress(useDialogUpdate);
        bean.setTargetPath(apkPath);
        bean.setHttpManager(new OkHttpUpdateAppHttpUtil());
        // Both the file at the target path and the saved flag from onFinish must hold; the early
        // return skips any network work.
        if (AppUpdateUtils.appIsDownloaded(bean)&&SPConfig.getDownLoadApkByVersionCode()) {
            // In dialog mode the install waits for confirm; cancel does nothing, so the file stays
            // for the next call.
            if (useDialogUpdate) {
                UpdateDialog updateDialog = new UpdateDialog(context, new Complete() {
                    @Override
                    public void confirm() {
                        AppUpdateUtils.installApp(context, AppUpdateUtils.getAppFile(bean));
                    }

                    @Override
                    public void cancel() {

                    }
                });
                updateDialog.show();
            } else {
                AppUpdateUtils.installApp(context, AppUpdateUtils.getAppFile(bean));
            }
            return;
        }
        // Off Wi-Fi the download starts only from confirm; cancel drops the request.
        if (!NetworkUtils.isWifiConnected()) {
            final PromptCenterDialog promptCenterDialog = new PromptCenterDialog(context, "温馨提示",
                    "当前非WIFI网络，开始下载应用？",
                    true, "1", true, "确认",
                    new Complete() {
                        @Override
                        public void confirm() {
                            startDownload(context, bean, showProgress, useDialogUpdate);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
            promptCenterDialog.show();
        } else {
            startDownload(context, bean, showProgress, useDialogUpdate);
        }

    }

    private static void startDownload(final Context context, UpdateAppBean updateAppBean, final boolean showProgress, final boolean useDialogUpdate) {
        ToastUtils.showShort("开始下载...");
        UpdateAppManager.download(context, updateAppBean, new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
                if (showProgress) {
                    // The dialog attaches to whichever activity ActivityManagerUtil reports as
                    // current when the download starts.
                    HProgressDialogUtils.showHorizontalProgressDialog(
                            ActivityManagerUtil.getAppManager().currentActivity(), "下载进度", false);
                }
                LogUtils.d("update", "onStart() called");
            }

            @Override
            public void onProgress(float progress, long totalSize) {
                if (showProgress) {
                    // progress is a fraction, so 0.375 becomes Math.round(37.5) = 38 percent.
                    HProgressDialogUtils.setProgress(Math.round(progress * 100));
                }
                LogUtils.d("update",
                        "onProgress() called with: progress = [" + progress + "], totalSize = ["
                                + totalSize + "]");
            }

            @Override
            public void setMax(long totalSize) {
                LogUtils.d("update", "setMax() called with: totalSize = [" + totalSize + "]");
            }

            @Override
            public boolean onFinish(File file) {
                if (showProgress) {
                    HProgressDialogUtils.cancel();
                }
                // Setting this on every finish is what lets the next downloadApp call take the
                // install-only path.
                SPConfig.setDownLoadApkByVersionCode(true);
                LogUtils.d("update",
                        "onFinish() called with: file = [" + file.getAbsolutePath() + "]");
                // Always the opposite of what onInstallAppAndAppOnForeground returns, so in either
                // mode exactly one of the two answers true.
                return !useDialogUpdate;
            }

            @Override
            public void onError(String msg) {
                // The flag is left unchanged on error, so the next call downloads again.
                if (showProgress) {
                    HProgressDialogUtils.cancel();
                }
                LogUtils.d("update", "onError() called with: msg = [" + msg + "]");
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                LogUtils.d("update",
                        "onInstallAppAndAppOnForeground() called with: file = [" + file + "]");
                return useDialogUpdate;
            }
        });
    }
}
