/*
 * Wraps one NativePlayer, set up at construction with the listener, stream type and sample rate,
 * and forwards the control calls to it. init must come before start, because init initialises the
 * player and prepares its track at the given channel volumes.
 */
package com.jd.jdaisfrontend.ttsengine.audiooutput;

/**
 * Drives one NativePlayer for SpeechSynthesizer: init prepares its track at the given volumes,
 * start lets it play; the rest is passed through.
 */
public class NativePlayerController {
    /**
     * Final and created in the constructor, so every call on this controller reaches the same
     * player.
     */
    private final NativePlayer player;

    public NativePlayerController(NativePlayerListener listener, int streamType, int sampleRate) {
        player = new NativePlayer();
        player.setListener(listener);
        player.setAudioStreamType(streamType);
        player.setSampleRate(sampleRate);
    }

    public void init(float leftVolume, float rightVolume) {
        player.init();
        player.prepare(leftVolume, rightVolume);
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    /** drops the queued audio but keeps the player going */
    public void fakeStop() {
        player.fakeStop();
    }

    public void stop() {
        player.stop();
    }

    public int setStereoVolume(float left, float right) {
        return player.setStereoVolume(left, right);
    }
}
