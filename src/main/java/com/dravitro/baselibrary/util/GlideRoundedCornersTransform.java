/*
 * Glide transformation that first centre-crops the image to the requested size, then paints it
 * through a bitmap shader into a rounded-rectangle path on a pooled bitmap, so pixels outside the
 * rounded corners stay transparent. The radius is fixed at construction, and setNeedCorner can
 * change the four corner flags. Those flags must be set before the transformation is handed to
 * Glide, because equals, hashCode and updateDiskCacheKey all read them, through key(), to tell
 * cached results apart.
 */
package com.dravitro.baselibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Centre-crops the image and rounds the chosen corners (all four unless setNeedCorner says
 * otherwise) by radius pixels.
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.dravitro.baselibrary.util.GlideRoundedCornersTransform";
    private final float radius;
    private boolean topLeft = true;
    private boolean topRight = true;
    private boolean bottomLeft = true;
    private boolean bottomRight = true;

    public GlideRoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 with alpha turned on is needed so the area cut away at the corners can be
        // transparent rather than opaque.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A corner that is turned off gets radius 0, which draws it square.
        float tl = topLeft ? radius : 0, tr = topRight ? radius : 0, bl = bottomLeft ? radius : 0, br = bottomRight ? radius : 0;
        Path path = new Path();
        // The radii array holds an x and a y radius per corner, clockwise from the top-left:
        // top-left, top-right, bottom-right, bottom-left.
        path.addRoundRect(new RectF(0, 0, width, height), new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundedCornersTransform)) {
            return false;
        }
        GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
        return other.radius == radius && other.topLeft == topLeft && other.topRight == topRight
                && other.bottomLeft == bottomLeft && other.bottomRight == bottomRight;
    }

    @Override
    public int hashCode() {
        return (ID + key()).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + key()).getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Serialises all state; for example, radius 8 with only the top corners on gives
     * "8.0truetruefalsefalse", so two transforms share a cache key only when they draw the same
     * result.
     */
    private String key() {
        return radius + "" + topLeft + topRight + bottomLeft + bottomRight;
    }
}
