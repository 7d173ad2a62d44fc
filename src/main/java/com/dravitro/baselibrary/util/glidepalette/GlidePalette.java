/*
 * Connects palette extraction to a Glide load: the instance is given to Glide as its request
 * listener, and once the drawable is ready its bitmap, or a GIF's first frame, goes to
 * BitmapPalette.start, which answers the callbacks gathered by intoCallBack. Those callbacks
 * should be added before the load completes.
 */
package com.dravitro.baselibrary.util.glidepalette;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide listener that computes the palette of the image it loaded; the image is still shown by
 * the target as usual.
 */
public class GlidePalette extends BitmapPalette implements RequestListener<Drawable> {
    protected String url;
    protected RequestListener<Drawable> glideListener;

    protected GlidePalette() {
    }

    public static GlidePalette with(String url) {
        GlidePalette glidePalette = new GlidePalette();
        glidePalette.url = url;
        return glidePalette;
    }

    public GlidePalette intoCallBack(BitmapPalette.CallBack callBack) {
        // Null callbacks are dropped here, so start can call every entry without a check.
        if (callBack != null) {
            callbacks.add(callBack);
        }
        return this;
    }

    /**
     * Also told of the load; its answer is the one given to Glide.
     */
    @SuppressWarnings("unchecked")
    public GlidePalette setGlideListener(RequestListener listener) {
        this.glideListener = listener;
        return this;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // With no chained listener this returns false and Glide handles the failure itself; no
        // palette is started on failure, so callbacks are not called.
        return glideListener != null && glideListener.onLoadFailed(e, model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = null;
        // Other drawable types leave bitmap null, so callbacks receive a null palette.
        if (resource instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) resource).getBitmap();
        } else if (resource instanceof GifDrawable) {
            bitmap = ((GifDrawable) resource).getFirstFrame();
        }
        // The palette is started before the chained listener runs, whatever that listener returns.
        start(bitmap);
        return glideListener != null && glideListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }
}
