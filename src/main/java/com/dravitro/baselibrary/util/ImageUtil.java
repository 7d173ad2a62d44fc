/*
 * Saves a remote image into the device's public Pictures folder. The download runs through Glide
 * on a new thread, because submit().get() blocks until the file is in Glide's cache. The cached
 * file is then copied byte for byte and registered with the media scanner, and the outcome is
 * posted back to the main thread as a toast.
 */
package com.dravitro.baselibrary.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtil {

    /**
     * Downloads the (GIF) image through Glide's cache on a background thread, copies it into the
     * public Pictures folder unchanged, so it keeps its animation, and tells the media scanner.
     * A toast reports the result.
     */
    public static void saveGigImageToGallery(final Context context, final String url) {
        // The thread keeps only the application context, so a finished activity is not held while
        // the download runs.
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try {
                    File source = Glide.with(appContext).asFile().load(url).submit().get();
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // When the folder neither exists nor can be created, nothing is saved and the
                    // failure toast is shown.
                    if (dir.exists() || dir.mkdirs()) {
                        // The millisecond timestamp gives each saved file its own name.
                        File target = new File(dir, "emoticon_" + System.currentTimeMillis() + ".gif");
                        copy(source, target);
                        MediaScannerConnection.scanFile(appContext, new String[]{target.getAbsolutePath()}, null, null);
                        saved = true;
                    }
                } catch (Exception e) {
                    LogUtils.e("ImageUtil", "save failed: " + e);
                }
                final boolean result = saved;
                // Toasts must be shown on the main thread, hence the Handler on the main looper.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(result ? "保存成功" : "保存失败");
                    }
                });
            }
        }).start();
    }

    private static void copy(File source, File target) throws Exception {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
