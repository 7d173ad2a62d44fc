/*
 * Opens the installed APK from ApplicationInfo.sourceDir as a zip and returns its archive comment.
 */
package com.dravitro.baselibrary.util;

import android.content.Context;

import java.util.zip.ZipFile;

/**
 * Reads the scheme that a distribution channel writes into the APK's zip comment.
 */
public class AppSchemeUtil {

    /**
     * @return the comment of the installed APK, or "" when it has none or can't be read
     */
    public static String getAppScheme(Context context) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(context.getApplicationInfo().sourceDir);
            String comment = zipFile.getComment();
            return comment == null ? "" : comment;
        } catch (Exception e) {
            return "";
        } finally {
            // Closed in finally on both paths; a failing close is ignored, since the result is
            // already decided.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
