/*
 * Base for PCM players. The constructor builds a streaming music-stream track whose buffer is the
 * platform minimum for the format. Subclasses implement writing, file playback and the pause,
 * resume and stop controls on that shared track and its public fields.
 */
package com.ixnorel.tts.TTSPlayer;

import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * A PCM player on one streaming AudioTrack (music stream) of the given format.
 */
public abstract class ITTSPlayer {

    public interface TTSPlayerListener {
        void onPlayStart(String utteranceId);
    }

    public int minBufferSizeInBytes;
    public AudioTrack audioTrack;
    public TTSPlayerListener ttsPlayerListener;
    public String utteranceId;

    public ITTSPlayer(int sampleRateInHz, int channelConfig, int audioFormat) {
        // Kept in a public field so subclasses can size their writes to the track's buffer.
        minBufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, channelConfig, audioFormat,
                minBufferSizeInBytes, AudioTrack.MODE_STREAM);
    }

    public abstract void writeAudio(byte[] data);

    public abstract void playFile(String filePath);

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();
}
