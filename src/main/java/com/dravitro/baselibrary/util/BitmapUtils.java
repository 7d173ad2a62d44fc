/*
 * Flattens a bitmap onto an opaque white background into a new bitmap of the same size.
 */
package com.dravitro.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class BitmapUtils {

    /**
     * Returns a copy drawn over white, so transparent parts don't turn black on platforms that
     * drop the alpha channel of shared images.
     */
    public static Bitmap changeColor(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // White goes down first so the source's transparent pixels blend onto it; the source
        // bitmap is only read.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }
}
