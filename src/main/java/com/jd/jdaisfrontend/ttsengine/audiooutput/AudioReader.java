/*
 * SampleReader whose methods forward their arguments unchanged to static native methods, so every
 * instance shares the same native state.
 */
package com.jd.jdaisfrontend.ttsengine.audiooutput;

import com.jd.jdaisfrontend.ttsengine.TTSEngine;

/**
 * Reads the audio the native engine synthesizes from the engine's own buffer (libttsengine). The
 * native library is not part of this build: the calls throw UnsatisfiedLinkError.
 */
public class AudioReader implements SampleReader {

    static {
        // Runs TTSEngine.init() on first use of the class, before any native method here can be
        // called.
        TTSEngine.init();
    }

    private static native void nativeInit(float packetBufferTimePercent, int sampleRate);

    private static native int nativeReadSamples(short[] samples, int[] skipSize, float[] lastSpeechTime,
                                                float[] description, String[] speechId);

    private static native void nativeClear();

    private static native void nativeDestroy();

    @Override
    public void init(float packetBufferTimePercent, int sampleRate) {
        nativeInit(packetBufferTimePercent, sampleRate);
    }

    @Override
    public int readSamples(short[] samples, int[] skipSize, float[] lastSpeechTime, float[] description, String[] speechId) {
        return nativeReadSamples(samples, skipSize, lastSpeechTime, description, speechId);
    }

    @Override
    public void clear() {
        nativeClear();
    }

    @Override
    public void destory() {
        nativeDestroy();
    }
}
