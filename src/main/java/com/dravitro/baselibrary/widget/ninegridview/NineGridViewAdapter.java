/*
 * Holds the picture list a NineGridView renders and the click hook it calls; subclasses decide
 * what a tap on a given index does and receive the same list the view was built from.
 */
package com.dravitro.baselibrary.widget.ninegridview;

import android.content.Context;

import java.util.List;

/**
 * NineGridView 的数据：图片列表与点击处理
 */
public abstract class NineGridViewAdapter {

    protected final Context context;
    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /**
     * 点击第 index 张图片
     */
    protected abstract void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo);
}
