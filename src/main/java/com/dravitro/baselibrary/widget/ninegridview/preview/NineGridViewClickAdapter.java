/*
 * Adapter whose taps open PicturePreviewActivity on every picture in the list, starting at the
 * tapped index, unless it was built as non-clickable. All public constructors lead to one private
 * constructor, which stores only the context, the list and the clickable flag.
 */
package com.dravitro.baselibrary.widget.ninegridview.preview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dravitro.baselibrary.basemvp.PicturePreviewActivity;
import com.dravitro.baselibrary.widget.ninegridview.ImageInfo;
import com.dravitro.baselibrary.widget.ninegridview.NineGridView;
import com.dravitro.baselibrary.widget.ninegridview.NineGridViewAdapter;

import java.util.List;

/**
 * 点击图片打开大图预览（从点中的那张开始，可左右滑动）
 */
public class NineGridViewClickAdapter extends NineGridViewAdapter {

    private final boolean clickable;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        this(context, imageInfo, true);
    }

    /**
     * 动态配图。预览只需要图片，动态id与作者昵称不参与
     */
    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo, String dynamicId, String nickName) {
        this(context, imageInfo, true);
    }

    /**
     * @param clickable false 时点击不打开预览（如分享截图页）
     */
    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo, boolean clickable, String dynamicId) {
        this(context, imageInfo, clickable);
    }

    private NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo, boolean clickable) {
        super(context, imageInfo);
        this.clickable = clickable;
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        // A non-clickable adapter ignores the tap completely.
        if (!clickable) {
            return;
        }
        // Builds one URL for each list entry, not only the nine shown, so index still matches the
        // list position. Each entry uses the large image when there is one and falls back to the
        // thumbnail otherwise; for example, an empty bigImageUrl previews the thumbnail.
        String[] urls = new String[imageInfo.size()];
        for (int i = 0; i < urls.length; i++) {
            ImageInfo info = imageInfo.get(i);
            urls[i] = TextUtils.isEmpty(info.bigImageUrl) ? info.thumbnailUrl : info.bigImageUrl;
        }
        PicturePreviewActivity.startActivity(context, urls, index, View.VISIBLE, false);
    }
}
