/*
 * Path checks and recursive deletion built on java.io.File.
 */
package com.dravitro.baselibrary.util;

import java.io.File;

public class FileUtils {

    public static boolean isFileExists(String filePath) {
        // True only for a regular file; a directory or a null path gives false.
        return filePath != null && new File(filePath).isFile();
    }

    /**
     * Deletes the directory with everything in it.
     *
     * @return true also when it did not exist
     */
    public static boolean deleteDir(String dirPath) {
        return dirPath == null || deleteDir(new File(dirPath));
    }

    private static boolean deleteDir(File dir) {
        if (!dir.exists()) {
            return true;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Stops at the first item that can't be deleted, leaving the rest and the
                // directory.
                if (file.isDirectory() ? !deleteDir(file) : !file.delete()) {
                    return false;
                }
            }
        }
        // Also deletes a plain file passed as the path, since listFiles gives null for it.
        return dir.delete();
    }
}
