/*
 * Plays a short image rain. start places a fixed number of copies of one bitmap above the top
 * edge, and a linear ValueAnimator moves them down over a set duration while onDraw paints them. A
 * touch down on a falling copy hides it and reports a click. When the animation reaches its end,
 * the copies are cleared and the finish listener is told. setImgResId must have supplied a bitmap
 * and the view must be laid out before start does anything.
 */
package com.dravitro.baselibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 节日“图片雨”：一批图片从顶部随机位置、以不同速度落下，落完后通知结束；点中下落的图片会回调。
 */
public class RainView extends View {

    /**
     * Number of copies per round, and the length of one round in milliseconds.
     */
    private static final int ITEM_COUNT = 20;
    private static final long DURATION = 4000;

    private final List<Drop> drops = new ArrayList<>();
    private final Random random = new Random();
    private int imgResId;
    private Bitmap bitmap;
    private ValueAnimator animator;
    private OnRainViewCallBackListener listener;

    public RainView(Context context) {
        super(context);
    }

    public RainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImgResId(int imgResId) {
        // Decodes only when the id changes, so setting the same id again skips the decode.
        if (this.imgResId != imgResId) {
            this.imgResId = imgResId;
            bitmap = BitmapFactory.decodeResource(getResources(), imgResId);
        }
    }

    public void setOnRainViewClickListener(OnRainViewCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * @param run true 开始下落一轮，false 立即停止并清空
     */
    public void start(boolean run) {
        // Any running round is cancelled first. A cancelled round never reaches fraction 1, so
        // onRainFinishListener does not fire for it.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        drops.clear();
        // start(false), a missing bitmap or a view not yet laid out only clears what is on screen.
        if (!run || bitmap == null || getWidth() == 0) {
            invalidate();
            return;
        }
        // x stays in [0, width - bitmap width), so each copy sits fully inside horizontally. The
        // floor of 1 keeps nextInt legal when the bitmap is as wide as the view or wider.
        int w = Math.max(1, getWidth() - bitmap.getWidth());
        for (int i = 0; i < ITEM_COUNT; i++) {
            Drop drop = new Drop();
            drop.x = random.nextInt(w);
            // 起点分散在视图上方，速度 0.6~1.4 倍，保证在动画结束前全部落出底部
            drop.startY = -bitmap.getHeight() - random.nextInt(Math.max(1, getHeight() / 2));
            drop.speed = 0.6f + random.nextFloat() * 0.8f;
            drops.add(drop);
        }
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Full travel is the view height plus two bitmap heights plus half the view
                // height. For example, a view 1000px tall with a 100px bitmap gives 1700. startY
                // then lies between -599 and -100, so the slowest copy ends at 1101 or lower,
                // below the bottom edge.
                float travel = (getHeight() + bitmap.getHeight() * 2 + getHeight() / 2f) * fraction;
                for (Drop drop : drops) {
                    // Dividing by 0.6 makes the slowest speed move exactly travel; speed 1.4 moves
                    // about 2.33 times as far.
                    drop.y = drop.startY + travel * drop.speed / 0.6f;
                }
                invalidate();
                // The final frame empties the list, which also lets later touches fall through,
                // and then reports the end.
                if (fraction >= 1f) {
                    drops.clear();
                    invalidate();
                    if (listener != null) {
                        listener.onRainFinishListener();
                    }
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        for (Drop drop : drops) {
            if (!drop.hit) {
                canvas.drawBitmap(bitmap, drop.x, drop.y, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drops.isEmpty() || bitmap == null) {
            return false;
        }
        // Only a touch down is tested. The first unhit copy in list order whose bitmap rectangle
        // holds the point is hidden and the touch consumed. A hit copy stays in the list but is no
        // longer drawn or hittable.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (Drop drop : drops) {
                if (!drop.hit && event.getX() >= drop.x && event.getX() <= drop.x + bitmap.getWidth()
                        && event.getY() >= drop.y && event.getY() <= drop.y + bitmap.getHeight()) {
                    drop.hit = true;
                    invalidate();
                    if (listener != null) {
                        listener.onRainClickListener();
                    }
                    return true;
                }
            }
        }
        // A miss returns false, so the gesture goes on to the views below.
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the update listener from changing and redrawing a detached view.
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * One falling copy: x and y are its current top-left in view pixels, startY is its starting
     * top, speed is its rate factor, and hit marks whether it was tapped.
     */
    private static class Drop {
        float x;
        float y;
        float startY;
        float speed;
        boolean hit;
    }

    public interface OnRainViewCallBackListener {
        void onRainClickListener();

        void onRainFinishListener();
    }
}
