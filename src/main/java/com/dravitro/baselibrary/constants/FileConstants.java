/*
 * Builds the app's folder paths on external storage once, when the class loads.
 */
package com.dravitro.baselibrary.constants;

import android.os.Environment;

import java.io.File;

/**
 * Folders on external storage where the app keeps its files. Each path ends with a separator.
 */
public class FileConstants {
    /**
     * Callers can append a file name directly, for example PICTURE_ROOT + "a.jpg". The folders
     * themselves are not created here.
     */
    private static final String APP_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "mkyd" + File.separator;

    /**
     * Saved pictures (shared screenshots, vote and profile cards).
     */
    public static final String PICTURE_ROOT = APP_ROOT + "picture" + File.separator;
    /**
     * Pictures prepared for a new post; cleared after publishing.
     */
    public static final String ADD_POST_PIC_ROOT = APP_ROOT + "post_add" + File.separator;
    /**
     * Pictures prepared while editing a post.
     */
    public static final String EDIT_POST_PIC_ROOT = APP_ROOT + "post_edit" + File.separator;
    /**
     * Downloaded update packages.
     */
    public static final String DOWNLOAD_APK_ROOT = APP_ROOT + "apk" + File.separator;
}
