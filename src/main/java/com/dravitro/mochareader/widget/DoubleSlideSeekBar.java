/*
 * Turns touches on a 16–60 track into an age range drawn with two thumbs. On touch-down the nearer
 * thumb is picked. Every move then maps x to an age with valueAt, clamps it against the other
 * thumb, redraws and reports the range. xOf and valueAt map the same padded track in opposite
 * directions, so drawn and touched positions agree.
 */
package com.dravitro.mochareader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块区间选择条（年龄 16–60 岁）：拖动任一滑块，松手前持续回调当前区间，两滑块不能交叉
 */
public class DoubleSlideSeekBar extends View {
    private static final int MIN = 16;
    private static final int MAX = 60;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    /**
     * Kept by moveTo: MIN <= from <= to <= MAX.
     */
    private int from = MIN;
    private int to = MAX;
    /** 0: none, 1: the left thumb, 2: the right thumb. */
    private int dragging;
    private onRangeListener rangeListener;

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(0xFFE5E5E5);
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(0xFFE8553E);
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, 0x33000000);
        // Shape shadows from setShadowLayer may not render under hardware acceleration on older
        // Android versions, so the view draws in a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, thumbPaint);
    }

    public void setOnRangeListener(onRangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one thumb diameter plus padding and 4 px; resolveSize lets an exact or
        // smaller parent spec win.
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 4);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * The track ends are inset by the thumb radius so a thumb at 16 or 60 is not clipped by the
     * edge.
     */
    private float start() {
        return getPaddingLeft() + thumbRadius;
    }

    private float end() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(int value) {
        // Example: start 20, end 460 and value 38 give 20 + 440 × 22 / 44 = 240.
        return start() + (end() - start()) * (value - MIN) / (MAX - MIN);
    }

    private int valueAt(float x) {
        // Max(1, ...) avoids dividing by zero before layout. The ratio is clamped to 0..1, so a
        // touch past either end yields 16 or 60. x = 240 above rounds back to 38.
        float ratio = (x - start()) / Math.max(1f, end() - start());
        return Math.round(MIN + Math.max(0f, Math.min(1f, ratio)) * (MAX - MIN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(start(), cy, end(), cy, trackPaint);
        canvas.drawLine(xOf(from), cy, xOf(to), cy, rangePaint);
        canvas.drawCircle(xOf(from), cy, thumbRadius, thumbPaint);
        canvas.drawCircle(xOf(to), cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie (both at one spot) the side of the touch decides.
                float toLeft = Math.abs(x - xOf(from));
                float toRight = Math.abs(x - xOf(to));
                // Equal distances mean the thumbs overlap. A touch left of them takes the left
                // thumb and anything else takes the right, so a range squeezed to one age can
                // still widen either way.
                dragging = toLeft < toRight || (toLeft == toRight && x < xOf(from)) ? 1 : 2;
                // Stops scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        int value = valueAt(x);
        if (dragging == 1) {
            // A thumb stops at the other one instead of crossing it.
            from = Math.min(value, to);
        } else if (dragging == 2) {
            to = Math.max(value, from);
        }
        invalidate();
        // Reported on every move, including the touch-down and moves that leave the values
        // unchanged.
        if (rangeListener != null) {
            rangeListener.onRange(from, to);
        }
    }

    public interface onRangeListener {
        void onRange(int from, int to);
    }
}
