/*
 * Plays a raw audio file through the inherited AudioTrack on a background thread, reading it in
 * chunks of minBufferSizeInBytes. getInstance lazily builds one shared player with double-checked
 * locking. playFile stops earlier playback when state is 1, tells the listener playback started,
 * records the file and launches a thread running playTask. stop halts the track, sets
 * stopRequested and clears playThread, and the play loop checks both on each pass to exit.
 */
package com.ixnorel.tts.TTSPlayer;

import android.media.AudioTrack;

import com.ixnorel.tts.JDLogProxy;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class TTSFilePlayer extends ITTSPlayer {
    public static final String TAG = "TTSFilePlayer";

    public File file;
    /**
     * Volatile so the play loop sees the reference change when stopThread clears it or startThread
     * replaces it.
     */
    public volatile Thread playThread = null;
    public boolean playing = false;
    public volatile static TTSFilePlayer instance;
    public boolean stopRequested = false;

    public int state = 0;


    public TTSFilePlayer(int sampleRateInHz, int channelConfig, int audioFormat) {
        super(sampleRateInHz, channelConfig, audioFormat);
    }

    /**
     * Only the first call's rate, channel and format are used; later calls return the same object
     * whatever arguments they pass.
     */
    public static TTSFilePlayer getInstance(int sampleRateInHz, int channelConfig, int audioFormat) {
        if (instance == null) {
            synchronized (TTSFilePlayer.class) {
                if (instance == null) {
                    instance = new TTSFilePlayer(sampleRateInHz, channelConfig, audioFormat);
                    JDLogProxy.info(TAG, "new TTSFilePlayer");
                }
            }
        }
        return instance;
    }

    @Override
    public void writeAudio(byte[] data) {

    }

    @Override
    public void playFile(String filePath) {
        JDLogProxy.info(TAG, "playFile:=" + filePath + ", minBufferSizeInBytes=" + minBufferSizeInBytes);
        if (state == 1) {
            JDLogProxy.info(TAG, "playFile: StopThread");
            stop();
        }
        if (ttsPlayerListener != null) {
            ttsPlayerListener.onPlayStart(utteranceId);
        }
        file = new File(filePath);
        startThread();
    }

    @Override
    public void pause() {
        JDLogProxy.error(TAG, "pause not support");

    }

    @Override
    public void resume() {
        JDLogProxy.error(TAG, "pause not support");

    }

    @Override
    public void stop() {
        // The track is stopped before the flag is set, so output halts even if the loop runs one
        // more pass.
        audioTrack.stop();
        stopRequested = true;
        stopThread();
    }


    private void stopThread() {
        try {
            playing = false;
            // The caller sleeps 500 ms before interrupting, and only for a RUNNABLE thread;
            // clearing playThread afterwards makes the old loop's identity check fail.
            if (playThread != null && Thread.State.RUNNABLE == playThread.getState()) {
                try {
                    Thread.sleep(500);
                    playThread.interrupt();
                } catch (Exception e) {
                    playThread = null;
                }
            }
            playThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            playThread = null;
        }
    }

    private void startThread() {
        stopThread();
        playing = true;
        stopRequested = false;
        // stopThread always leaves playThread null, so a new thread is started on every call.
        if (playThread == null) {
            playThread = new Thread(playTask);
            playThread.start();
        }
    }

    public Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Each write to the track is at most this many bytes, the minimum buffer size from the
            // parent.
            byte[] buffer = new byte[minBufferSizeInBytes];
            DataInputStream in = null;
            try {
                in = new DataInputStream(new FileInputStream(file));
                int size = 0;
                // The loop ends at end of file, once stop() has set stopRequested, or once this
                // thread is no longer the current playThread.
                while (in.available() > 0 && !stopRequested && playThread == Thread.currentThread()) {
                    // AudioTrack.SUCCESS is 0 and AudioTrack.ERROR is -1, so an empty read or an
                    // end-of-stream result takes the skip branch.
                    size = in.read(buffer);
                    // Skip reads that yield no playable data
                    if (size == AudioTrack.ERROR_INVALID_OPERATION ||
                            size == AudioTrack.ERROR_BAD_VALUE ||
                            size == AudioTrack.ERROR ||
                            size == AudioTrack.SUCCESS) {
                        continue;
                    } else {
                        JDLogProxy.info(TAG, "play2 size=" + size);
                        // play() is called before every chunk.
                        audioTrack.play();
                        audioTrack.write(buffer, 0, size);
                    }
                }
            } catch (FileNotFoundException e) {
                JDLogProxy.error(TAG, "Exception=" + e.toString());
            } catch (IOException e) {
                JDLogProxy.error(TAG, "Exception=" + e.toString());
            }
            JDLogProxy.warn(TAG, "thread: exit");
        }
    };


}
