package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

/** Stand-in for the OpenInstall SDK: install-data callback; onInstallFinish hands the data to onInstall. */
public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);

    public void onInstallFinish(AppData appData, Error error) {
        onInstall(appData);
    }
}
