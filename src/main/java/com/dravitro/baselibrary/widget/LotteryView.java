/*
 * Runs a prize wheel around a 3x3 grid, with all of its state in current, target, remainSteps and
 * running. Releasing a tap on the center cell starts stepRunnable, which moves the highlight one
 * ring cell every 80 ms. Once stopAt sets a target and a step count, each step gets slower. The
 * last step fires startResultAnim and then stopLottery on the main thread. onDraw paints whatever
 * current and running hold, so every step calls invalidate.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格抽奖：外圈8格奖品，中间为“抽奖”按钮。点中间开始转动并回调 startLottery，
 * 调用 stopAt 后减速停在指定格，回调 startResultAnim 与 stopLottery。
 */
public class LotteryView extends View {

    /**
     * 外圈格子按顺时针排列时，在3x3网格中的下标
     */
    private static final int[] RING = {0, 1, 2, 5, 8, 7, 6, 3};
    /**
     * Index of the middle cell in the 3x3 grid; it holds the start button and is not part of the
     * ring.
     */
    private static final int CENTER = 4;
    private static final long STEP_MS = 80;

    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final List<LotteryData> data = new ArrayList<>();
    private LotteryClickListener listener;
    /**
     * Ring position 0 to 7 of the highlighted cell. It is -1 before the first spin, so no cell is
     * lit.
     */
    private int current = -1;
    /**
     * Ring position to stop on, or -1 while spinning freely; onTouchEvent resets it on each start.
     */
    private int target = -1;
    private int remainSteps;
    private boolean running;

    public LotteryView(Context context) {
        this(context, null);
    }

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLotteryClickListener(LotteryClickListener listener) {
        this.listener = listener;
    }

    /**
     * 外圈8格的奖品，按顺时针顺序
     */
    public void setLotteryData(List<LotteryData> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        invalidate();
    }

    /**
     * 转动中指定停止的格子（外圈序号0~7），再转一圈后停下
     */
    public void stopAt(int index) {
        if (!running) {
            return;
        }
        target = index % RING.length;
        // One full lap plus the clockwise distance. From current 5 to target 2 that is 8 + 5 = 13
        // steps, and 5 + 13 lands on 2 modulo 8. It also works while current is still -1.
        remainSteps = RING.length + (target - current + RING.length) % RING.length;
    }

    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            current = (current + 1) % RING.length;
            invalidate();
            if (target >= 0 && --remainSteps <= 0) {
                running = false;
                if (listener != null) {
                    listener.startResultAnim();
                    // With fewer than 8 prizes set, a cell without data reports a new LotteryData
                    // instead of failing.
                    listener.stopLottery(current < data.size() ? data.get(current) : new LotteryData());
                }
                return;
            }
            // 进入停止阶段后逐步变慢
            long delay = target >= 0 ? STEP_MS + (RING.length * 2 - remainSteps) * 20L : STEP_MS;
            // After the decrement remainSteps is at most 14, so each stopping step waits at least
            // 120 ms. At 12 remaining the wait is 80 + 4 * 20 = 160 ms, and at 1 it is 380 ms.
            postDelayed(this, delay);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming ACTION_DOWN is what makes the view receive the matching ACTION_UP.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int cellW = getWidth() / 3;
            int cellH = getHeight() / 3;
            // Row times 3 plus column: in a 300 x 300 view a release at (150, 150) gives 1 * 3 + 1
            // = 4, the center.
            int cell = (int) (event.getY() / cellH) * 3 + (int) (event.getX() / cellW);
            if (cell == CENTER && !running) {
                running = true;
                target = -1;
                post(stepRunnable);
                if (listener != null) {
                    listener.startLottery();
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 3f;
        float cellH = getHeight() / 3f;
        float gap = 4 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < RING.length; i++) {
            // Ring position i is drawn in grid cell RING[i], so the data order follows the
            // clockwise ring, not the grid.
            drawCell(canvas, RING[i], cellW, cellH, gap, i == current ? Color.parseColor("#FFB400") : Color.parseColor("#FFF3D9"),
                    i < data.size() ? data.get(i).getTitle() : "");
        }
        drawCell(canvas, CENTER, cellW, cellH, gap, running ? Color.parseColor("#CCCCCC") : Color.parseColor("#FF3737"), "抽奖");
    }

    private void drawCell(Canvas canvas, int cell, float cellW, float cellH, float gap, int color, String text) {
        float left = (cell % 3) * cellW;
        float top = (cell / 3) * cellH;
        rect.set(left + gap, top + gap, left + cellW - gap, top + cellH - gap);
        cellPaint.setColor(color);
        canvas.drawRoundRect(rect, gap * 2, gap * 2, cellPaint);
        textPaint.setColor(cell == CENTER ? Color.WHITE : Color.parseColor("#333333"));
        if (text != null) {
            // Moving the baseline by half of ascent plus descent centers the glyphs. An ascent of
            // -30 and a descent of 8 put the baseline 11 px below the cell center.
            canvas.drawText(text, rect.centerX(), rect.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending step stops the loop. target and current keep their values until the
        // next start.
        removeCallbacks(stepRunnable);
        running = false;
    }

    public interface LotteryClickListener {
        /**
         * 点击开始抽奖
         */
        void startLottery();

        /**
         * 停在结果格，开始播放结果动画
         */
        void startResultAnim();

        /**
         * @param data 停止所在格的奖品
         */
        void stopLottery(LotteryData data);
    }
}
