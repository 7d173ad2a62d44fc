/*
 * Paints a left-to-right linear gradient across the view by installing a GradientDrawable as the
 * background during each draw. setColors stores the array and invalidates, so the next onDraw
 * rebuilds the background from the new colors.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class GradientColorView extends View {
    /**
     * One drawable is reused on every draw; only its colors, orientation and type are reset.
     */
    GradientDrawable gradientDrawable = new GradientDrawable();
    int[] colors;
    //布局大小
    private int measuredWidth;
    private int measuredHeight;
    public GradientColorView(Context context) {
        this(context,null);
    }

    public GradientColorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GradientColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        setBackground(gradientDrawable);

    }

    /**
     * Only EXACTLY specs are taken. For AT_MOST or UNSPECIFIED the size from the last exact pass
     * is reused, which is 0 before any such pass. For example, a first pass with width EXACTLY 300
     * and height AT_MOST 500 measures 300 x 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //1.布局参数
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int size2 = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if(widthMode == MeasureSpec.EXACTLY){
            measuredWidth = size;
        }
        if(heightMode  == MeasureSpec.EXACTLY){
            measuredHeight = size2;
        }

        setMeasuredDimension(measuredWidth,measuredHeight);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }
}
