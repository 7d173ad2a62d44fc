package com.dravitro.imsdk.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.imsdk.R;

/**
 * Overlay shown while a voice message is recorded: the recording time, and whether releasing
 * sends (a pulsing microphone) or cancels.
 */
public class VoiceSendingView extends RelativeLayout {
    private final ImageView icon;
    private final TextView hint;
    private final Chronometer timer;

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.voice_sending, this);
        icon = findViewById(R.id.iv_voice_sending);
        hint = findViewById(R.id.tv_voice_sending_hint);
        timer = findViewById(R.id.chronometer_voice_sending);
    }

    public void showRecording() {
        icon.setImageResource(R.drawable.ic_voice_recording);
        Animation pulse = new AlphaAnimation(1f, 0.3f);
        pulse.setDuration(500);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        icon.startAnimation(pulse);
        hint.setText(R.string.chat_up_finger);
        hint.setBackgroundResource(0);
    }

    public void showCancel() {
        icon.clearAnimation();
        icon.setImageResource(R.drawable.ic_voice_cancel);
        hint.setText(R.string.chat_release_cancel);
        hint.setBackgroundResource(R.drawable.bg_voice_cancel_hint);
    }

    public void startTimer() {
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }

    /**
     * Stops the microphone's pulse; the timer goes on.
     */
    public void release() {
        icon.clearAnimation();
    }

    /**
     * Stops the timer and sets it back to zero.
     */
    public void clear() {
        timer.stop();
        timer.setBase(SystemClock.elapsedRealtime());
    }
}
