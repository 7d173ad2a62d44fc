package com.dravitro.imsdk.util;

import android.content.Context;

import java.io.File;

import singapore.alpha.wzb.tlibrary.net.utils.Utils;

/**
 * Files that the chat keeps in the app's cache directory (external when mounted).
 */
public class FileUtil {

    private FileUtil() {
    }

    public static String getCacheFilePath(String fileName) {
        return new File(cacheDir(Utils.getContext()), fileName).getAbsolutePath();
    }

    public static boolean isCacheFileExist(String fileName) {
        return new File(getCacheFilePath(fileName)).exists();
    }

    static File cacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
