/*
 * Downsamples a bitmap by an integer factor onto a pooled bitmap, then blurs the result through
 * ImageBlurUtil. equals, hashCode and the disk cache key all derive from radius and sampling, so
 * Glide treats two instances with the same pair as the same transformation.
 */
package com.dravitro.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideBlurTransformation extends BitmapTransformation {

  private static final int VERSION = 1;
  private static final String ID_KEY =
      "jp.wasabeef.glide.transformations.BlurTransformation." + VERSION;

  /**
   * With these defaults the no-argument constructor blurs at radius 25 with sampling 1, meaning no
   * size reduction.
   */
  private static int MAX_RADIUS = 25;
  private static int DEFAULT_DOWN_SAMPLING = 1;

  private int radius;
  private int sampling;

  public GlideBlurTransformation() {
    this(MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
  }

  public GlideBlurTransformation(int radius) {
    this(radius, DEFAULT_DOWN_SAMPLING);
  }

  public GlideBlurTransformation(int radius, int sampling) {
    this.radius = radius;
    this.sampling = sampling;
  }

  @Override public String toString() {
    return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
  }

  @Override protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth,
      int outHeight) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // Integer division, so a width of 1080 with sampling 3 gives 360. sampling must be at least 1,
    // because zero throws ArithmeticException.
    int scaledWidth = width / sampling;
    int scaledHeight = height / sampling;

    Bitmap bitmapScale = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_4444);
    Canvas canvas = new Canvas(bitmapScale);
    // Scaling the canvas by 1/sampling makes the full-size bitmap drawn at 0,0 fill the smaller
    // pooled bitmap, and the filter flag smooths the reduction.
    canvas.scale(1 / (float) sampling, 1 / (float) sampling);
    Paint paint = new Paint();
    paint.setFlags(Paint.FILTER_BITMAP_FLAG);
    canvas.drawBitmap(bitmap, 0, 0, paint);

    return ImageBlurUtil.blur(bitmapScale, radius, true);
  }

  @Override public boolean equals(Object o) {
    return o instanceof GlideBlurTransformation
        && ((GlideBlurTransformation) o).radius == radius
        && ((GlideBlurTransformation) o).sampling == sampling;
  }

  @Override public int hashCode() {
    // For radius 25 and sampling 1 this adds 25 * 1000 + 1 * 10 = 25010 to the hash of ID_KEY.
    return ID_KEY.hashCode() + radius * 1000 + sampling * 10;
  }

  @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // ID_KEY followed by the decimal digits of radius and then sampling, encoded with the base
    // class CHARSET.
    String string = ID_KEY + radius + sampling;
    messageDigest.update(string.getBytes(CHARSET));
  }
}
