/*
 * Wraps CountDownTimer so that each tick and the final finish are forwarded to an optional
 * listener, which can be passed to a constructor or swapped later with setOnTimerStateListener.
 */
package com.dravitro.baselibrary.util;

import android.os.CountDownTimer;

public class CountDownTimerWrapper extends CountDownTimer {

    public interface OnTimerStateListener {
        void onTimerTick(long millisUntilFinished);

        void onTimerFinish();
    }

    private OnTimerStateListener listener;

    public CountDownTimerWrapper(long millisInFuture) {
        this(millisInFuture, null);
    }

    public CountDownTimerWrapper(long millisInFuture, OnTimerStateListener listener) {
        // Without an explicit interval the timer ticks once every 1000 ms.
        this(millisInFuture, 1000, listener);
    }

    public CountDownTimerWrapper(long millisInFuture, long countDownInterval, OnTimerStateListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    public void create() {

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With no listener attached, ticks and the finish are ignored.
        if (listener != null) {
            listener.onTimerTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onTimerFinish();
        }
    }

    public void setOnTimerStateListener(OnTimerStateListener listener) {
        this.listener = listener;
    }

}
