/*
 * The gravity chosen in the constructor and the shift computed in onDraw work as a pair. The side
 * the text hugs decides which way the canvas is translated.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 左侧（或右侧）图标与文字作为一个整体水平居中的TextView
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 文字贴一侧排版，再在onDraw里把“图标+文字”整体平移到中间
        Drawable[] drawables = getCompoundDrawables();
        // Gravity is picked once, from drawables set in XML, so drawables set later keep this
        // choice. Only a right drawable with no left one gives RIGHT.
        if (drawables[0] != null || drawables[2] == null) {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable icon = drawables[0] != null ? drawables[0] : drawables[2];
        float bodyWidth = getPaint().measureText(getText().toString());
        if (icon != null) {
            bodyWidth += icon.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        // With 300 px of content width, 100 px of text, a 24 px icon and 8 px of drawable padding,
        // the body is 132 px and the shift is 84 px. Text wider than the space gives no shift.
        float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2;
        if (offset > 0) {
            canvas.translate((getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? -offset : offset, 0);
        }
        super.onDraw(canvas);
    }
}
