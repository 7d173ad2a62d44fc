package com.vector.update_app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.service.DownloadService;

/** Stand-in for the update_app library (the update service is not available here): a download reports an error. */
public class UpdateAppManager {
    public static void download(Context context, UpdateAppBean bean, final DownloadService.DownloadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError("update download not available");
            }
        });
    }
}
