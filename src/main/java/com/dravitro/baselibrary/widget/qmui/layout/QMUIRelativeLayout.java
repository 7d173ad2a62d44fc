/*
 * RelativeLayout that forwards its size to a QMUILayoutHelper and draws between the helper's clip
 * and drawBorder calls. The result is content cut to the configured radius, with an optional
 * border drawn over it and an optional elevation shadow following the same rounded outline.
 */
package com.dravitro.baselibrary.widget.qmui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 可圆角裁剪、描边、带阴影的 RelativeLayout（属性见 QMUILayout）
 */
public class QMUIRelativeLayout extends RelativeLayout {

    private final QMUILayoutHelper layoutHelper;

    public QMUIRelativeLayout(Context context) {
        this(context, null);
    }

    public QMUIRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutHelper = new QMUILayoutHelper(context, attrs, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = layoutHelper.clip(canvas);
        super.draw(canvas);
        layoutHelper.drawBorder(canvas, save);
    }
}
