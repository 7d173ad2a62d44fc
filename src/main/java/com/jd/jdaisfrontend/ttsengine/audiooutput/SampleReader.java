/*
 * Pull interface for audio. After init, readSamples is called repeatedly and returns samples
 * together with side data in one-element arrays. clear drops pending samples, and destory ends the
 * reader.
 */
package com.jd.jdaisfrontend.ttsengine.audiooutput;

/**
 * Source of the samples NativePlayer plays.
 */
public interface SampleReader {
    /**
     * @param packetBufferTimePercent part of a second of audio buffered before playing
     */
    void init(float packetBufferTimePercent, int sampleRate);

    /**
     * Fills samples and, in the one-element arrays, the silence to put first, the speech progress,
     * the event flag (1 start, negative finish, 0 none) and the utterance id.
     *
     * @return the number of samples read, -2 when there is none yet, another negative on error
     */
    int readSamples(short[] samples, int[] skipSize, float[] lastSpeechTime, float[] description, String[] speechId);

    /** drops the samples not read yet */
    void clear();

    void destory();
}
