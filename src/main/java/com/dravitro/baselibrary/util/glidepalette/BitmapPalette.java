/*
 * Turns a bitmap into a Palette and passes the result to every registered callback; subclasses
 * fill the callback list first and then call start with the bitmap they obtained.
 */
package com.dravitro.baselibrary.util.glidepalette;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;

import java.util.ArrayList;
import java.util.List;

/**
 * Generates a Palette from a loaded bitmap off the main thread and hands it to the callbacks.
 */
public class BitmapPalette {
    protected final List<CallBack> callbacks = new ArrayList<>();

    public interface CallBack {
        void onPaletteLoaded(@Nullable Palette palette);
    }

    protected void start(@Nullable Bitmap bitmap) {
        // A missing bitmap still answers each callback once, with null.
        if (bitmap == null) {
            for (CallBack callBack : callbacks) {
                callBack.onPaletteLoaded(null);
            }
            return;
        }
        // Generation is asynchronous, so the list is read only when the palette is ready.
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(@Nullable Palette palette) {
                for (CallBack callBack : callbacks) {
                    callBack.onPaletteLoaded(palette);
                }
            }
        });
    }
}
