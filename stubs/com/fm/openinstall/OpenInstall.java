package com.fm.openinstall;

import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

/** Stand-in for the OpenInstall SDK (not served; its service is not reachable): there is never install data. */
public class OpenInstall {
    public static void getInstall(final AppInstallAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.onInstallFinish(new AppData(), null);
            }
        });
    }
}
