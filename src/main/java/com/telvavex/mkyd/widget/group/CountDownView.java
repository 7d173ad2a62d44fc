/*
 * Counts down to a server end time in three number boxes separated by colons. setEndTime works out
 * the time left against the device clock, draws it at once and runs a CountDownTimer that redraws
 * every second. The timer finishing, or an end time already past, calls the listener's finish().
 * Each setEndTime cancels the previous timer, and detaching from the window cancels it too.
 */
package com.telvavex.mkyd.widget.group;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.TimeUtils;

/**
 * 限时免费倒计时: hours, minutes and seconds left until the end time, ticking every second. When
 * the time is up (or already past) the listener's finish() is called.
 */
public class CountDownView extends LinearLayout {

    private final TextView hourText;
    private final TextView minuteText;
    private final TextView secondText;
    /**
     * The running timer, or null; only one runs at a time because setEndTime stops the old one
     * first.
     */
    private CountDownTimer timer;
    private OnCountTimeListener timeListener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        hourText = addNumber();
        addColon();
        minuteText = addNumber();
        addColon();
        secondText = addNumber();
        // Starts at 00:00:00 so the boxes are never blank before setEndTime.
        showLeft(0);
    }

    private TextView addNumber() {
        TextView view = new TextView(getContext());
        // 3dp converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setBackgroundColor(0xFF333333);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(view);
        return view;
    }

    private void addColon() {
        TextView view = new TextView(getContext());
        view.setText(":");
        view.setTextColor(0xFF333333);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(view);
    }

    public void setTimeListener(OnCountTimeListener timeListener) {
        this.timeListener = timeListener;
    }

    /**
     * @param endTime a server time such as "2020-05-01 12:00:00"; an unreadable one counts as over
     */
    public void setEndTime(String endTime) {
        // Stopped first so a second call doesn't leave two timers writing to the same boxes.
        stopCountDown();
        // Compares the server time with the device clock, so any offset between the two shifts the
        // count by the same amount.
        long left = TimeUtils.string2Millis(endTime) - System.currentTimeMillis();
        if (left <= 0) {
            showLeft(0);
            if (timeListener != null) {
                timeListener.finish();
            }
            return;
        }
        showLeft(left);
        // Ticks every 1000 ms over exactly left ms. onFinish draws 00:00:00 itself because the
        // last tick may still show 00:00:01.
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showLeft(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showLeft(0);
                if (timeListener != null) {
                    timeListener.finish();
                }
            }
        };
        timer.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 90061000 ms shows 25:01:01; hours are not capped at 24.
     */
    private void showLeft(long millis) {
        // Integer division drops the partial second: 1999 ms shows 00:00:01.
        long seconds = millis / 1000;
        hourText.setText(String.format("%02d", seconds / 3600));
        minuteText.setText(String.format("%02d", seconds % 3600 / 60));
        secondText.setText(String.format("%02d", seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountDown();
        super.onDetachedFromWindow();
    }

    public interface OnCountTimeListener {
        void finish();
    }
}
