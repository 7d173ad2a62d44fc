/*
 * Single no-argument callback for the share row's first item.
 */
package com.dravitro.baselibrary.widget.share;

/**
 * 分享栏中“生成卡片”的点击
 */
public interface OnMakeCardClickListener {
    void onMakeCardClick();
}
