/*
 * Guards one NativeTTSEngineWrapper and forwards model loading, stop and write requests to it.
 * close releases the wrapper once and clears the reference, after which every instance method
 * throws IllegalStateException through ensureOpen. finalize calls close as a backstop.
 */
package com.jd.jdaisfrontend.ttsengine;

import android.content.res.AssetManager;

public final class TTSEngineInterface implements AutoCloseable {
  

    public static final String TAG =
            "TTSEngineInterface";
    public NativeTTSEngineWrapper wrapper;

    public static boolean loadModel(AssetManager assetManager, String modelPath) {
        return NativeTTSEngineWrapper.initModel(assetManager, modelPath);
    }

    public static boolean loadResource(AssetManager assetManager, String resourcePath) {
        return NativeTTSEngineWrapper.initResource(assetManager, resourcePath);
    }

    /**
    * Creates the underlying NativeTTSEngineWrapper.
    * */
    public TTSEngineInterface(NativeTTSEngineListener handler) {
        wrapper = new NativeTTSEngineWrapper(handler);
    }

    public TTSEngineInterface(NativeTTSEngineListener handler, int sampleRate, int responseSize, float voiceSpeed, float voiceVolume) {
        // The audio settings pass unchanged to the wrapper's initTTSEngine1 path.
        wrapper = new NativeTTSEngineWrapper(handler, sampleRate, responseSize, voiceSpeed, voiceVolume);
    }

    /**
     * Called first by every forwarding method so that nothing reaches a wrapper whose native
     * handles close has already freed and zeroed.
     */
    private void ensureOpen()  {

        if (wrapper == null) {
            throw new IllegalStateException(
                    "Internal error: The TTSEngineInterface has already been closed.");
        }

    }

    @Override
    public void close() {

        // The null check makes repeated close calls, including the one from finalize, do nothing
        // after the first.
        if (wrapper != null) {
            wrapper.close();
            wrapper = null;
        }

    }

    @Override
    public void finalize() throws Throwable {

        try {
            close();
        } finally {
            super.finalize();
        }

    }

    public boolean stop() {

        ensureOpen();

        return wrapper.stop();

    }

    public boolean writeRequest(String text) {

        ensureOpen();

        return wrapper.writeRequest(text);

    }

    public boolean writeRequestNoPlay(String text) {

        ensureOpen();

        return wrapper.writeRequestNoPlay(text);

    }

    /**
     * Sets the wrapper's utteranceId, which then also applies to later one-argument writes on this
     * instance.
     */
    public boolean writeRequest(String text, String utteranceId) {

        ensureOpen();

        return wrapper.writeRequest(text, utteranceId);

    }

    public boolean writeRequestNoPlay(String text, String utteranceId) {

        ensureOpen();

        return wrapper.writeRequestNoPlay(text, utteranceId);

    }
}
