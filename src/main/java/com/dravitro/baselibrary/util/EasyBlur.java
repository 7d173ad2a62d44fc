/*
 * Fluent setters store a bitmap, a radius (default 8) and a scale (default 1). blur() then
 * downsizes the bitmap and hands a mutable ARGB_8888 copy to ImageBlurUtil.blur with the radius.
 * bitmap() must be set before blur(), which reads its size first.
 */
package com.dravitro.baselibrary.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Builder for a blurred copy of a bitmap: it is shrunk by scale first, which makes the blur both
 * cheaper and wider.
 */
public class EasyBlur {
    public enum BlurPolicy {
        FAST_BLUR
    }

    private Bitmap bitmap;
    private int radius = 8;
    private int scale = 1;
    private BlurPolicy policy = BlurPolicy.FAST_BLUR;

    private EasyBlur() {
    }

    public static EasyBlur with(Context context) {
        return new EasyBlur();
    }

    public EasyBlur bitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public EasyBlur radius(int radius) {
        this.radius = radius;
        return this;
    }

    public EasyBlur scale(int scale) {
        this.scale = scale;
        return this;
    }

    public EasyBlur policy(BlurPolicy policy) {
        this.policy = policy;
        return this;
    }

    /**
     * @return a new, smaller bitmap; the source is left as it is
     */
    public Bitmap blur() {
        // Scale 0 or less counts as 1, and each side is at least 1 pixel: 1080 x 1920 at scale 4
        // gives 270 x 480.
        int width = Math.max(1, bitmap.getWidth() / Math.max(1, scale));
        int height = Math.max(1, bitmap.getHeight() / Math.max(1, scale));
        // Filtered scaling, so the shrink is smoothed rather than picking single pixels.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return ImageBlurUtil.blur(small.copy(Bitmap.Config.ARGB_8888, true), radius, true);
    }
}
