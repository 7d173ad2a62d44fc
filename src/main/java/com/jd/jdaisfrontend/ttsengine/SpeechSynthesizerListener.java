/*
 * Combined callback for a synthesizer: the speech events match NativePlayerListener and the
 * synthesis events match NativeTTSEngineListener, so one object can receive both streams.
 */
package com.jd.jdaisfrontend.ttsengine;

/**
 * Events of SpeechSynthesizer: the engine's synthesis and the player's speech.
 */
public interface SpeechSynthesizerListener {
    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, float progress);

    void onSpeechFinish(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int textIndex, float progress);

    void onSynthesizeStart(String utteranceId);

    void onSynthesizeStoped(String utteranceId);

    void onSynthesizeFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
