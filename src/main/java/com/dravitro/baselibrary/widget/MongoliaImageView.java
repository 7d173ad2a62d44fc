/*
 * ImageView that can paint a translucent dark cover over its drawn image; setIsShowCover flips a
 * flag and invalidates so the change shows at once.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可在图片上盖一层半透明黑色蒙层的ImageView（头部背景图上的文字更易读）
 */
public class MongoliaImageView extends ImageView {

    private static final int COVER_COLOR = Color.parseColor("#66000000");
    private boolean showCover;

    public MongoliaImageView(Context context) {
        super(context);
    }

    public MongoliaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsShowCover(boolean showCover) {
        this.showCover = showCover;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The cover is drawn after the image so it lies on top, and drawColor fills the whole
        // canvas, padding included.
        super.onDraw(canvas);
        if (showCover) {
            canvas.drawColor(COVER_COLOR);
        }
    }
}
