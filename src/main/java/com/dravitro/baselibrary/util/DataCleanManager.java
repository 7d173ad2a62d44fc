/*
 * Measures and deletes the app's cached files. getTotalCacheSize sums the internal cache and files
 * folders, the external cache when storage is mounted, and two image folders, then formats the
 * byte count with getFormatSize. clearAllCache deletes the internal and external folders
 * recursively through deleteDir, empties several download and picture folders through CleanUtils,
 * and resets the stored download-APK flag. The ad image folder is measured and cleared on its own.
 */
package com.dravitro.baselibrary.util;

import android.content.Context;
import android.os.Environment;

import com.dravitro.baselibrary.constants.FileConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.luck.picture.lib.utils.ImageUtils;

import java.io.File;
import java.math.BigDecimal;

import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * @description 本应用数据清除管理器
 */
public class DataCleanManager {
    /**
     * 获取缓存大小
     *
     * @param context
     * @return
     * @throws Exception
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        cacheSize = cacheSize + getFolderSize(context.getFilesDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize = cacheSize + getFolderSize(context.getExternalCacheDir());
        }
        // The image folders measured here come from ImageUtils, while clearAllCache empties
        // folders named in FileConstants.
        long rotateImageSize = getFolderSize(new File(ImageUtils.MKYD_ROOT));
        cacheSize += rotateImageSize;
        long qjpImageSize = getFolderSize(new File(ImageUtils.PICTURE_ROOT));
        cacheSize += qjpImageSize;

        return getFormatSize(cacheSize);
    }

    /**
     * 获取ad图片缓存大小
     *
     * @param context
     * @return
     * @throws Exception
     */
    public static String getTotalADCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(new File(ImageUtils.GDT_AD_ROOT));
        return getFormatSize(cacheSize);
    }

    public static void clearADCache(Context context) {
        CleanUtils.cleanCustomCache(ImageUtils.GDT_AD_ROOT);
    }

    /**
     * 清除所有缓存
     *
     * @param context
     */
    public static void clearAllCache(Context context) {
        if (context.getCacheDir() != null)
            deleteDir(context.getCacheDir());
        if (context.getFilesDir() != null)
            deleteDir(context.getFilesDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
        CleanUtils.cleanCustomCache(FileConstants.DOWNLOAD_APK_ROOT);
        CleanUtils.cleanCustomCache(FileConstants.PICTURE_ROOT);
        CleanUtils.cleanCustomCache(FileConstants.ADD_POST_PIC_ROOT);
        CleanUtils.cleanCustomCache(FileConstants.EDIT_POST_PIC_ROOT);
        // The download-APK flag is cleared together with the APK download folder above.
        SPConfig.setDownLoadApkByVersionCode(false);
    }

    /**
     * 递归删除文件夹
     *
     * @param dir
     * @return
     */
    public static boolean deleteDir(File dir) {
        // Children are removed depth first, and the walk stops at the first failed delete,
        // returning false and leaving the rest in place. A plain file skips the loop and is
        // deleted directly.
        if (dir != null && dir.isDirectory()) { // 目录
            String[] children = dir.list();
            //递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();
    }

    /**
     * 获取文件夹大小
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // A path that is missing or not a directory makes listFiles return null. The resulting
            // exception is caught and printed, so the method returns the bytes summed so far, 0 in
            // that case, rather than throwing.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小
     *
     * @param size
     * @return
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Sizes under 1024 bytes report "0K". Each later step divides by 1024 and rounds half up
        // to two places. For example, 1536 bytes gives 1.5 KB, shown as "1.50KB", and 3145728
        // bytes gives "3.00MB".
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Sizes of 1024 GB or more fall through to terabytes, with no larger unit.
        BigDecimal result4 = new BigDecimal(teraByte);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * 通过除以1024转换文件大小
     *
     * @param size
     * @return
     */
    public static String getFormatSize2(long size) {
        // The first division is on longs, so bytes below a whole kilobyte are dropped before the
        // megabyte fraction. For example, 1573000 bytes becomes 1536 KB and then 1.5 MB before
        // formatting.
        return StringUtils.formatDouble(size / 1024 / 1024.0);
    }
}
