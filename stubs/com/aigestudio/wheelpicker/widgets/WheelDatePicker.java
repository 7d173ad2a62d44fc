// Stand-in for WheelPicker's WheelDatePicker (com.aigestudio.wheelpicker), not served by Maven Central: three wheels
// (year, month, day) that scroll to pick a date; the day wheel follows the month's length.
package com.aigestudio.wheelpicker.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Unlike the library picker, this stub has no setOnDateSelectedListener; the only change hook is
 * the onChange of the year and month wheels, which just refits the day range.
 */
public class WheelDatePicker extends LinearLayout {
    private final Wheel year, month, day;
    /**
     * Only the end of the year range can be changed here; the library picker also offers
     * setYearStart and setYearFrame.
     */
    private int yearStart = 1900, yearEnd = 2100;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        year = new Wheel(context);
        month = new Wheel(context);
        day = new Wheel(context);
        for (Wheel w : new Wheel[]{year, month, day}) {
            addView(w, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        Calendar now = Calendar.getInstance();
        year.setRange(yearStart, yearEnd, now.get(Calendar.YEAR));
        month.setRange(1, 12, now.get(Calendar.MONTH) + 1);
        updateDays(now.get(Calendar.DAY_OF_MONTH));
        Runnable days = new Runnable() {
            @Override
            public void run() {
                updateDays(day.value());
            }
        };
        year.onChange = days;
        month.onChange = days;
    }

    private void updateDays(int selected) {
        int max = new GregorianCalendar(year.value(), month.value() - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setRange(1, max, Math.min(selected, max));
    }

    /** Rows shown per wheel (odd). */
    public void setVisibleItemCount(int count) {
        for (Wheel w : new Wheel[]{year, month, day}) {
            w.visible = count % 2 == 0 ? count + 1 : count;
            w.requestLayout();
        }
    }

    public void setYearEnd(int end) {
        yearEnd = end;
        year.setRange(yearStart, yearEnd, Math.min(year.value(), end));
        updateDays(day.value());
    }

    public void setSelectedYear(int value) {
        year.setRange(yearStart, yearEnd, value);
        updateDays(day.value());
    }

    public void setSelectedMonth(int value) {
        month.setRange(1, 12, value);
        updateDays(day.value());
    }

    public void setSelectedDay(int value) {
        updateDays(value);
    }

    public void setSelectedItemTextColor(int color) {
        for (Wheel w : new Wheel[]{year, month, day}) {
            w.selectedColor = color;
            w.invalidate();
        }
    }

    public void setItemTextColor(int color) {
        for (Wheel w : new Wheel[]{year, month, day}) {
            w.color = color;
            w.invalidate();
        }
    }

    public int getCurrentYear() {
        return year.value();
    }

    public int getCurrentMonth() {
        return month.value();
    }

    public int getCurrentDay() {
        return day.value();
    }

    /** One column of numbers; dragging or flinging it moves the middle (selected) row. */
    private static class Wheel extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int itemHeight;
        int visible = 5;
        int color = 0xFF999999, selectedColor = 0xFF333333;
        Runnable onChange;
        private int min, max, selected;
        private float offset, lastY;
        private VelocityTracker velocity;
        private ValueAnimator animator;

        Wheel(Context context) {
            super(context);
            paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            itemHeight = (int) (paint.getTextSize() * 2);
        }

        int value() {
            return selected;
        }

        void setRange(int min, int max, int value) {
            this.min = min;
            this.max = max;
            selected = Math.max(min, Math.min(max, value));
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(resolveSize((int) paint.measureText("00000"), widthMeasureSpec),
                    resolveSize(itemHeight * visible, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cy = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
            for (int i = -visible / 2 - 1; i <= visible / 2 + 1; i++) {
                int v = selected + i;
                if (v < min || v > max) {
                    continue;
                }
                paint.setColor(i == 0 && Math.abs(offset) < itemHeight / 2f ? selectedColor : color);
                canvas.drawText(v < 10 ? "0" + v : String.valueOf(v), getWidth() / 2f, cy + i * itemHeight + offset, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (velocity == null) {
                velocity = VelocityTracker.obtain();
            }
            velocity.addMovement(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (animator != null) {
                        animator.cancel();
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lastY = e.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    scrollBy(e.getY() - lastY);
                    lastY = e.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    velocity.computeCurrentVelocity(1000);
                    float fling = velocity.getYVelocity() / 4;
                    velocity.recycle();
                    velocity = null;
                    settle(Math.round((offset + fling) / itemHeight) * itemHeight);
                    return true;
                default:
                    return true;
            }
        }

        private void scrollBy(float dy) {
            offset += dy;
            while (offset > itemHeight / 2f && selected > min) {
                selected--;
                offset -= itemHeight;
            }
            while (offset < -itemHeight / 2f && selected < max) {
                selected++;
                offset += itemHeight;
            }
            invalidate();
        }

        private void settle(final float target) {
            animator = ValueAnimator.ofFloat(0, target - offset);
            animator.setDuration(250);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private float done;

                @Override
                public void onAnimationUpdate(ValueAnimator a) {
                    float v = (Float) a.getAnimatedValue();
                    scrollBy(v - done);
                    done = v;
                    if (a.getAnimatedFraction() >= 1f) {
                        offset = 0;
                        invalidate();
                        if (onChange != null) {
                            onChange.run();
                        }
                    }
                }
            });
            animator.start();
        }
    }
}
