package com.dravitro.imsdk.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Records a voice in pieces (each start or resume writes a new AMR file in the chosen folder) and
 * plays a file back. Times are whole seconds, shown as "mm:ss"; callbacks come on the main thread.
 */
public class VoiceManager {
    private static final String TAG = "VoiceManager";
    private static VoiceManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<File> recList = new ArrayList<>();
    private VoiceRecordCallBack recordCallBack;
    private VoicePlayCallBack playCallBack;
    private MediaRecorder recorder;
    private File recordDir;
    private File recordingFile;
    private boolean recording;
    private boolean needRecordPermission;
    private long mRecTimeSum;
    private MediaPlayer player;

    private final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            mRecTimeSum++;
            if (recordCallBack != null) {
                recordCallBack.recDoing(mRecTimeSum, format(mRecTimeSum));
                if (recorder != null) {
                    // getMaxAmplitude runs to 32767; graded 0..7.
                    recordCallBack.recVoiceGrade(recorder.getMaxAmplitude() * 8 / 32768);
                }
            }
            if (recording) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private final Runnable playTick = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (playCallBack != null) {
                    long seconds = player.getCurrentPosition() / 1000;
                    playCallBack.playDoing(seconds, format(seconds));
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    private VoiceManager() {
    }

    public static synchronized VoiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    public void setVoiceRecordListener(VoiceRecordCallBack callBack) {
        this.recordCallBack = callBack;
    }

    public void setVoicePlayListener(VoicePlayCallBack callBack) {
        this.playCallBack = callBack;
    }

    /**
     * Starts a new recording in dirPath; earlier pieces and the time are dropped.
     */
    public void startVoiceRecord(String dirPath) {
        stopPiece();
        clearList();
        mRecTimeSum = 0;
        recordDir = new File(dirPath);
        recordDir.mkdirs();
        boolean started = startPiece();
        if (recordCallBack != null) {
            recordCallBack.recStart(started);
        }
    }

    /**
     * Pauses a running recording (its piece joins getRecList) or resumes a paused one.
     */
    public void pauseOrStartVoiceRecord() {
        if (recording) {
            stopPiece();
            if (recordCallBack != null) {
                recordCallBack.recPause(format(mRecTimeSum));
            }
        } else if (recordDir != null) {
            startPiece();
        }
    }

    public void stopVoiceRecord() {
        stopPiece();
        if (recordCallBack != null) {
            String path = recList.isEmpty() ? null : recList.get(recList.size() - 1).getAbsolutePath();
            recordCallBack.recFinish(mRecTimeSum, format(mRecTimeSum), path);
        }
    }

    /**
     * Recorded seconds, pauses not counted.
     */
    public long getmRecTimeSum() {
        return mRecTimeSum;
    }

    /**
     * Pieces finished since the last clearList, oldest first.
     */
    public List<File> getRecList() {
        return recList;
    }

    /**
     * Deletes the finished pieces.
     */
    public void clearList() {
        for (File file : recList) {
            file.delete();
        }
        recList.clear();
    }

    /**
     * Stops recording and playback and deletes every piece, the unfinished one included.
     */
    public void quitClearFile() {
        stopPiece();
        stopPlay();
        clearList();
    }

    /**
     * True after the recorder could not start, which on old systems means the microphone was
     * refused.
     */
    public boolean isNeedRecordPermission() {
        return needRecordPermission;
    }

    public void startPlay(String path) {
        stopPlay();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                    if (playCallBack != null) {
                        playCallBack.playFinish();
                    }
                }
            });
            player.prepare();
            if (playCallBack != null) {
                long length = player.getDuration() / 1000;
                playCallBack.voiceTotalLength(length, format(length));
            }
            player.start();
            if (playCallBack != null) {
                playCallBack.playStart();
            }
            handler.post(playTick);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot play " + path, e);
            stopPlay();
        }
    }

    public void continueOrPausePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            if (playCallBack != null) {
                playCallBack.playPause();
            }
        } else {
            player.start();
            if (playCallBack != null) {
                playCallBack.playStart();
            }
            handler.post(playTick);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stopPlay() {
        handler.removeCallbacks(playTick);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private boolean startPiece() {
        recordingFile = new File(recordDir, "rec_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordingFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot record", e);
            needRecordPermission = true;
            recorder.release();
            recorder = null;
            recordingFile.delete();
            recordingFile = null;
            return false;
        }
        needRecordPermission = false;
        recording = true;
        handler.postDelayed(recordTick, 1000);
        return true;
    }

    private void stopPiece() {
        recording = false;
        handler.removeCallbacks(recordTick);
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
            recList.add(recordingFile);
        } catch (RuntimeException e) {
            // Nothing was recorded in this piece.
            recordingFile.delete();
        }
        recorder.release();
        recorder = null;
        recordingFile = null;
    }

    private static String format(long seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    public interface VoiceRecordCallBack {
        void recDoing(long recordTime, String showRecordTime);

        void recVoiceGrade(int grade);

        void recStart(boolean success);

        void recPause(String showRecordTime);

        void recFinish(long recordTime, String showRecordTime, String path);
    }

    public interface VoicePlayCallBack {
        void voiceTotalLength(long length, String showLength);

        void playDoing(long playTime, String showPlayTime);

        void playPause();

        void playStart();

        void playFinish();
    }
}
