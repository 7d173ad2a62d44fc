/*
 * Draws a pill-shaped track and, on top of it, a pill whose length is progress / max of the width.
 * Colors, max and starting progress come from XML attributes. setProgress jumps straight to a
 * value, while setProgressWithAnim animates the float progress from its current value. Both cancel
 * any running animation first, so only one animator ever writes progress.
 */
package com.dravitro.baselibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dravitro.baselibrary.R;

/**
 * 圆角横向进度条：底色轨道上画出 progress/max 比例的进度
 */
public class HorizontalProgressBar extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    /**
     * A float, so animated in-between values can be drawn; the setters take ints.
     */
    private float progress;
    private ValueAnimator animator;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar);
        bgPaint.setColor(a.getColor(R.styleable.HorizontalProgressBar_hpb_bgColor, 0xFFEEEEEE));
        progressPaint.setColor(a.getColor(R.styleable.HorizontalProgressBar_hpb_progressColor, 0xFFFC980C));
        max = a.getInt(R.styleable.HorizontalProgressBar_hpb_max, 100);
        progress = a.getInt(R.styleable.HorizontalProgressBar_hpb_progress, 0);
        a.recycle();
    }

    public void setMax(int max) {
        // Progress is not clamped here; onDraw caps the ratio at 1.
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        if (animator != null) {
            animator.cancel();
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * 从当前进度动画过渡到新进度
     */
    public void setProgressWithAnim(int progress) {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current float value means a call in mid-animation continues from where
        // the bar is, instead of jumping.
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                HorizontalProgressBar.this.progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // With max at 0 or less, or no progress, only the track is drawn, which also avoids
        // dividing by zero.
        if (max <= 0 || progress <= 0) {
            return;
        }
        // Take width 300 px and height 10 px: progress 2 of 100 gives 6 px, which is raised to 10
        // so a full circle shows. Progress 150 of 100 is capped at the full 300.
        float ratio = Math.min(1f, progress / max);
        // 进度至少画出一个整圆，避免很小的进度画成扁片
        float right = Math.max(getHeight(), getWidth() * ratio);
        rect.set(0, 0, Math.min(right, getWidth()), getHeight());
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
