/*
 * Callback contract for playback of synthesized speech, reporting start, progress and finish under
 * each utterance id.
 */
package com.jd.jdaisfrontend.ttsengine.audiooutput;

/**
 * Speech events of NativePlayer, under the id of the utterance being played.
 */
public interface NativePlayerListener {
    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, float progress);

    void onSpeechFinish(String utteranceId);
}
