/*
 * Receives, under each utterance id, the stages of synthesis and playback and any error, so one
 * listener can follow several requests.
 */
package com.ixnorel.tts;

/**
 * Events of TTSEngine, on the main thread, under the utterance id given to speak/synthesize.
 */
public interface TTSEngineListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeFirstPackage(String utteranceId);

    /**
     * @param index    number of the audio package
     * @param progress part of the text synthesized, 0..1
     * @param info     the audio format ("pcm")
     */
    void onSynthesizeDataArrived(String utteranceId, byte[] data, int index, double progress, String info);

    void onSynthesizeFinish(String utteranceId);

    void onPlayStart(String utteranceId);

    /** ratio of the utterance played, reaching 1.0 at its end */
    void onPlayProgressChanged(String utteranceId, double ratio);

    void onPlayPause(String utteranceId);

    void onPlayResume(String utteranceId);

    void onPlayFinish(String utteranceId);

    /**
     * The utterance id is empty when the error belongs to no request, such as a failed licence
     * check.
     */
    void onError(String utteranceId, TTSErrorCode errorCode);
}
