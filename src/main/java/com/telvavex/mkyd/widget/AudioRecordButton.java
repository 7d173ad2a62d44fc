/*
 * A button that records voice through RecorderUtil. Its fields track whether a recording is
 * running, when it began, and whether the button has to hide again afterwards. startRecording and
 * the click handler must alternate. A second start while recording does nothing, and a click only
 * matters while recording. release stops a recording without reporting it, for example when the
 * screen goes away.
 */
package com.telvavex.mkyd.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.dravitro.imsdk.util.RecorderUtil;

/**
 * Voice recording button. startRecording begins a recording (showing the button first when asked);
 * a tap on the button ends it. A recording of at least one second is handed to the listener with
 * its length and file; a shorter one is dropped.
 */
public class AudioRecordButton extends AppCompatButton implements View.OnClickListener {

    /**
     * The shortest length, in seconds, that is passed to the listener.
     */
    private static final float MIN_SECONDS = 1f;
    private final RecorderUtil recorder = new RecorderUtil();
    private boolean recording;
    /**
     * True only when startRecording made a hidden button visible, so only then does finishing hide
     * it again.
     */
    private boolean shownForRecording;
    private long startTime;
    private AudioFinishRecorderListener finishRecorderListener;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.finishRecorderListener = listener;
    }

    /**
     * @param show make the button visible for the time of the recording
     */
    public void startRecording(boolean show) {
        if (recording) {
            return;
        }
        // Read before setVisibility, because afterwards the button is always visible.
        shownForRecording = show && getVisibility() != VISIBLE;
        if (show) {
            setVisibility(VISIBLE);
        }
        recorder.startRecording();
        // The clock starts after the recorder does, so any startup delay is not counted in the
        // length.
        startTime = System.currentTimeMillis();
        recording = true;
        setText("录音中，点击结束");
    }

    @Override
    public void onClick(View v) {
        if (recording) {
            finishRecording();
        }
    }

    /**
     * The recorder stops and the button resets before the length is checked, so a recording that
     * is too short still leaves the button idle.
     */
    private void finishRecording() {
        recorder.stopRecording();
        recording = false;
        setText("");
        if (shownForRecording) {
            setVisibility(GONE);
        }
        // For example, a tap 2350 ms after the start gives 2.35 seconds and is reported. A tap
        // after 800 ms gives 0.8 and only shows a toast.
        float seconds = (System.currentTimeMillis() - startTime) / 1000f;
        if (seconds < MIN_SECONDS) {
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            return;
        }
        if (finishRecorderListener != null) {
            finishRecorderListener.onFinished(seconds, recorder.getFilePath());
        }
    }

    /**
     * Stops a running recording without reporting it.
     */
    public void release() {
        // Text and visibility stay as they are, and the listener is not called.
        if (recording) {
            recorder.stopRecording();
            recording = false;
        }
    }

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }
}
