package com.vector.update_app.service;

import java.io.File;

/** Stand-in for the update_app library's download service; only its callback type is used. */
public class DownloadService {
    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** Returns whether to install the file at once. */
        boolean onFinish(File file);

        void onError(String msg);

        boolean onInstallAppAndAppOnForeground(File file);
    }
}
