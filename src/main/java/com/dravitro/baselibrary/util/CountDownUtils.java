/*
 * Counts down and writes the remaining time into a TextView on each tick, picking the text format
 * from a type string set at construction. An optional ticking callback is notified before the text
 * changes. An optional finish callback, given only through the five-argument constructor, runs
 * when the timer ends.
 */
package com.dravitro.baselibrary.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

/**
 * 倒计时模板
 */

public class CountDownUtils extends CountDownTimer {

    private TextView textView;

    private String timerType;

    public final static String TYPE_DESKMATE = "type_deskmate";

    public final static String TYPE_DEFAULT = "type_default";

    public final static String TYPE_REDPACKET = "type_redpacket";

    public final static String TYPE_NONE = "type_none";

    private onFinishCallback finishCallback;

    private onTickingCallback tickingCallback;

    /**
     * @param millisInFuture
     * @param countDownInterval
     */
    public CountDownUtils(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        // This constructor takes no finish callback, so onFinish does nothing for timers built
        // with it.
        timerType = TYPE_DEFAULT;
    }

    /**
     * @param millisInFuture
     * @param countDownInterval
     */
    public CountDownUtils(long millisInFuture, long countDownInterval, TextView textView, String type,
                          onFinishCallback callback) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.finishCallback = callback;
        timerType = type;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // The ticking callback runs before the TextView is updated, and it also runs for
        // TYPE_NONE.
        if (tickingCallback != null) {
            tickingCallback.onTicking(millisUntilFinished);
        }
        switch (timerType) {
            // TYPE_NONE leaves the text untouched. Any type not listed here goes to default and is
            // formatted with formatTime2, the same as TYPE_DEFAULT.
            case TYPE_NONE:
                break;
            case TYPE_DESKMATE:
                textView.setText(TimeUtil.formatTime(millisUntilFinished));
                break;
            case TYPE_DEFAULT:
                textView.setText(TimeUtil.formatTime2(millisUntilFinished));
                break;
            case TYPE_REDPACKET:
                textView.setText(TimeUtil.formatTime3(millisUntilFinished));
                break;
            default:
                textView.setText(TimeUtil.formatTime2(millisUntilFinished));
                break;
        }
    }

    @Override
    public void onFinish() {

        if (finishCallback != null) {
            finishCallback.onTickFinish();
        }
    }

    public interface onFinishCallback {
        void onTickFinish();
    }

    public void setOnTickingCallback(onTickingCallback tickingCallback) {
        this.tickingCallback = tickingCallback;
    }

    public interface onTickingCallback {
        void onTicking(long millisUntilFinished);
    }
}
