/*
 * Rotates each loaded bitmap by a fixed number of degrees through a Matrix and returns a new
 * bitmap built from it.
 */
package com.dravitro.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRotateTransform extends BitmapTransformation {
    private float degrees = 0;

    public GlideRotateTransform(float degrees) {
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix  matrix=new Matrix();
        matrix.postRotate(degrees);
        // With a rotation matrix the new bitmap is sized to the rotated bounds, so 90 degrees
        // turns a 200x100 bitmap into 100x200; filtering smooths rotations that are not right
        // angles.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth (), toTransform.getHeight (), matrix, true);
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
