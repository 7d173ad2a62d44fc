/*
 * Callback contract for synthesis by the native engine, delivering audio in pieces with the text
 * position and progress each covers, plus stop, finish and error.
 */
package com.jd.jdaisfrontend.ttsengine;

/**
 * Synthesis events of the native engine (NativeTTSEngineWrapper), under the utterance's id.
 */
public interface NativeTTSEngineListener {
    void onSynthesizeStart(String utteranceId);

    /**
     * @param textIndex how far into the text the audio reaches
     */
    void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int textIndex, float progress);

    void onSynthesizeStoped(String utteranceId);

    void onSynthesizeFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
