/*
 * Holds the download fields; the progress flag and HTTP manager are stored but never read.
 */
package com.vector.update_app;

/** Stand-in for the update_app library: what to download and where to put it. */
public class UpdateAppBean {
    private String apkFileUrl;
    private String targetPath;
    private boolean dismissNotificationProgress;
    private HttpManager httpManager;

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public void dismissNotificationProgress(boolean dismiss) {
        this.dismissNotificationProgress = dismiss;
    }

    public void setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
    }
}
