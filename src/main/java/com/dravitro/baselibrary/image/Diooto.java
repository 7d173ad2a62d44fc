/*
 * Collects viewer options through chained setters and passes them all to PicturePreviewActivity in
 * start(). Nothing is sent until start() is called. Each setter returns the same builder, so the
 * order of the calls does not matter.
 */
package com.dravitro.baselibrary.image;

import android.content.Context;
import android.view.View;

import com.dravitro.baselibrary.basemvp.PicturePreviewActivity;

/**
 * Builder that opens the picture viewer on a set of image urls:
 * new Diooto(context).urls(urls).type(DiootoConfig.PHOTO).position(i).start().
 */
public class Diooto {
    private final Context context;
    /**
     * Defaults to an empty array, so start() never passes null when urls was never called.
     */
    private String[] urls = new String[0];
    /**
     * Index of the picture shown first; 0 unless position is called.
     */
    private int position;
    private int indicatorVisibility = View.VISIBLE;
    private boolean immersive;

    public Diooto(Context context) {
        this.context = context;
    }

    public Diooto urls(String[] urls) {
        this.urls = urls;
        return this;
    }

    /**
     * Kind of media (DiootoConfig); the viewer shows photos.
     */
    public Diooto type(int type) {
        return this;
    }

    public Diooto position(int position) {
        this.position = position;
        return this;
    }

    /**
     * Visibility (View.VISIBLE, View.GONE) of the "index/total" counter.
     */
    public Diooto indicatorVisibility(int visibility) {
        this.indicatorVisibility = visibility;
        return this;
    }

    /**
     * True shows the pictures full screen, over the status bar.
     */
    public Diooto immersive(boolean immersive) {
        this.immersive = immersive;
        return this;
    }

    public void start() {
        // Uses the Context given to the constructor to launch the viewer.
        PicturePreviewActivity.startActivity(context, urls, position, indicatorVisibility, immersive);
    }
}
