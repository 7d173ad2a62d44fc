package com.dravitro.imsdk.util;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import singapore.alpha.wzb.tlibrary.net.utils.Utils;

/**
 * Records one chat voice message (AMR) into the cache directory.
 */
public class RecorderUtil {
    private static final String TAG = "RecorderUtil";

    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private long timeInterval;

    public void startRecording() {
        stopRecording();
        timeInterval = 0;
        filePath = new File(FileUtil.cacheDir(Utils.getContext()), "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot record", e);
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Ends the recording; getTimeInterval then gives its length. Does nothing when not recording.
     */
    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet; the file is then unusable.
            Log.e(TAG, "recording too short", e);
        }
        recorder.release();
        recorder = null;
        timeInterval = (System.currentTimeMillis() - startTime) / 1000;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Length of the last recording in whole seconds; 0 when recording could not start.
     */
    public long getTimeInterval() {
        return timeInterval;
    }
}
