package com.vector.update_app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vector.update_app.UpdateAppBean;

import java.io.File;

/** Stand-in for the update_app library's file helpers: the APK is the last path segment of its URL, in the target path. */
public class AppUpdateUtils {
    public static File getAppFile(UpdateAppBean bean) {
        String url = bean.getApkFileUrl();
        String name = url == null ? "" : Uri.parse(url).getLastPathSegment();
        return new File(bean.getTargetPath(), name == null || name.isEmpty() ? "update.apk" : name);
    }

    public static boolean appIsDownloaded(UpdateAppBean bean) {
        return getAppFile(bean).isFile();
    }

    public static void installApp(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
