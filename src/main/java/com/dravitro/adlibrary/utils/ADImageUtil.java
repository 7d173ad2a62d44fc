/*
 * Wraps Glide's bitmap loading. loadImage hands the decoded bitmap, or the failure drawable, to a
 * listener. loadImageToCache fetches a url ahead of time with no target, so that a later loadImage
 * of the same url can be served from Glide's cache.
 */
package com.dravitro.adlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads ad images through Glide, so a cached image (loadImageToCache) shows at once.
 */
public class ADImageUtil {

    public interface OnLoadADImageListener {
        void onLoadImageSuccess(Bitmap cover);

        void onLoadImageFailed(Drawable errorDrawable);
    }

    public static void loadImage(Context context, String url, final OnLoadADImageListener listener) {
        // Glide.with ties the request to the lifecycle of an activity context, so the listener may
        // never hear back if that screen is destroyed first.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The listener is called without a null check, so callers must pass one.
                listener.onLoadImageSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onLoadImageFailed(errorDrawable);
            }
        });
    }

    public static void loadImageToCache(Context context, String url) {
        Glide.with(context).asBitmap().load(url).preload();
    }
}
