// Stand-in for the app's ImageUtils in its customised PictureSelector (com.luck.picture.lib.utils), not served by
// Maven Central: the folders on external storage that the cache cleaner measures and clears.
package com.luck.picture.lib.utils;

import android.os.Environment;

import java.io.File;

public class ImageUtils {
    private static final String EXTERNAL = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    /** Images the app saves under its own folder. */
    public static final String MKYD_ROOT = EXTERNAL + "mkyd" + File.separator + "image" + File.separator;
    /** Saved pictures (the same folder as FileConstants.PICTURE_ROOT). */
    public static final String PICTURE_ROOT = EXTERNAL + "mkyd" + File.separator + "picture" + File.separator;
    /** Files downloaded by the ad SDK. */
    public static final String GDT_AD_ROOT = EXTERNAL + "GDTDOWNLOAD" + File.separator;
}
