/*
 * Reuses the parent header's layout and refresh behaviour unchanged, only swapping in a white icon
 * and white label text after the parent constructor has built both views.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.dravitro.baselibrary.R;

/**
 * 深色背景上使用的白色下拉刷新头
 */
public class MainRefreshWhiteHeader extends MainRefreshHeader {

    public MainRefreshWhiteHeader(Context context) {
        this(context, null);
    }

    public MainRefreshWhiteHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingImage.setImageResource(R.drawable.icon_refresh_loading_white);
        stateText.setTextColor(Color.WHITE);
    }
}
