/*
 * Fills its measured rectangle with a single solid colour that is set through setColor.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class PureColorView extends View {

    private int measuredWidth;
    private int measuredHeight;
    private Paint paint = new Paint();
    /**
     * Starts at 0, the transparent ARGB value, so nothing visible is drawn until setColor runs.
     */
    int color;
    public PureColorView(Context context) {
        this(context, null);
    }
    public PureColorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }
    public PureColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAntiAlias(true);
        // Draws using the size cached in onMeasure rather than getWidth and getHeight.
        canvas.drawRect(new Rect(0,0,measuredWidth,measuredHeight),paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A size is taken only from EXACTLY specs. Under AT_MOST or UNSPECIFIED a dimension keeps
        // its previous value, which starts at 0, so wrap_content gives zero size on the first
        // measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode_width = MeasureSpec.getMode(widthMeasureSpec);
        int size_width = MeasureSpec.getSize(widthMeasureSpec);
        int mode_height = MeasureSpec.getMode(heightMeasureSpec);
        int size_height = MeasureSpec.getSize(heightMeasureSpec);
        if (mode_width == MeasureSpec.EXACTLY) {
            //fill_parent或者是具体的值
            measuredWidth = size_width;
        }
        if (mode_height == MeasureSpec.EXACTLY) {
            measuredHeight = size_height;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
    public void setColor(int color){
        this.color = color;
        // invalidate schedules onDraw, which applies the new colour.
        invalidate();
    }
}
