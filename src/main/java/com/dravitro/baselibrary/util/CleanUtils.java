/*
 * Recursively empties a directory: files are deleted, subdirectories are emptied depth-first and
 * then deleted, and the given directory stays.
 */
package com.dravitro.baselibrary.util;

import java.io.File;

public class CleanUtils {

    /**
     * Deletes everything inside the directory and keeps the directory itself.
     *
     * @return false when a file could not be deleted; true also when the directory doesn't exist
     */
    public static boolean cleanCustomCache(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        return deleteFilesInDir(new File(dirPath));
    }

    private static boolean deleteFilesInDir(File dir) {
        if (!dir.exists()) {
            return true;
        }
        // A path that names a file rather than a directory returns false and is not deleted.
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        // listFiles gives null when the directory can't be read; that case counts as success.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // The first failure stops the walk, so items after it are left in place.
                    if (!deleteFilesInDir(file) || !file.delete()) {
                        return false;
                    }
                } else if (!file.delete()) {
                    return false;
                }
            }
        }
        return true;
    }
}
