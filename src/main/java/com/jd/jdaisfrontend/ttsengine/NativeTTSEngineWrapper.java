/*
 * Wraps one native TTS engine and its error informer, held as two long handles, and relays engine
 * events to a NativeTTSEngineListener. Construction creates the informer, then the engine bound to
 * it, then initializes the engine, recording the outcome in initOk. The write methods check
 * initOk, hand the text to textToAudio and report start, finish or error. onAudioData and onStoped
 * forward chunks and stops under the same utteranceId, and close frees both handles.
 */
package com.jd.jdaisfrontend.ttsengine;

import android.content.res.AssetManager;
import android.util.Log;

public final class NativeTTSEngineWrapper implements AutoCloseable {
  

    // Loads the native libraries before any native method is used.
    static {
        // The boolean from init is ignored, so if a library fails to load, the first native call
        // here throws UnsatisfiedLinkError.
        TTSEngine.init();
    }

    public static final String TAG =
            "NativeTTSEngineWrapper";

    public NativeTTSEngineListener listener;

    /**
     * Tags every listener callback. The two-argument write methods overwrite it and nothing resets
     * it, so later one-argument writes and callbacks reuse the last id; "0" applies only before
     * the first such call.
     */
    public String utteranceId = "0";

    public static final int ERROR_INFORMER_SIZE = 512;

    /**
     * Cleared when either handle comes back 0 or native initialization fails; while it is false,
     * both write methods report an error instead of synthesizing.
     */
    public boolean initOk = true;

    public long errorHandle;

    public long ttsengineHandle;

    /**
     * Initializes TTS engine.
     */
    private  native boolean initTTSEngine(long tts, long hdl);

    private  native boolean initTTSEngine1(long tts, long hdl, int sampleRate, int responseSize, float voiceSpeed, float voiceVolume);

    private  native boolean stopTTSEngine(long tts, long hdl);

    public static native boolean loadModel(AssetManager assetManager, String modelPath);

    public static native boolean loadFEModel(AssetManager assetManager, String resourcePath);

    public static boolean initModel(AssetManager assetManager, String modelPath) {
        return loadModel(assetManager, modelPath);
    }

    public static boolean initResource(AssetManager assetManager, String resourcePath) {
        return loadFEModel(assetManager, resourcePath);
    }

    public static native boolean textToAudio(long tts, long hdl, String text, boolean transformEnable, String utteranceId);

    /**
     * Creates the native error informer with a buffer of the given size.
     */
    public static native long createErrorInformer(int bufferSize);

    public static native long createTTSEngine(long hdl);

    public static native void delete(long hnd, long tts);

    /**
    * Creates the native error informer and TTS engine and initializes the engine.
    * */
    public NativeTTSEngineWrapper(NativeTTSEngineListener handler) {
        this.listener = handler;
        // The informer comes first because createTTSEngine takes its handle. A 0 from either call
        // skips native initialization, so initTTSEngine never receives a zero handle.
        errorHandle = NativeTTSEngineWrapper.createErrorInformer(ERROR_INFORMER_SIZE);
        ttsengineHandle = NativeTTSEngineWrapper.createTTSEngine(errorHandle);
        if (0 == errorHandle || 0 == ttsengineHandle) {
            initOk = false;
        }
        if (initOk) {
            initOk = initTTSEngine(ttsengineHandle, errorHandle);
        }
    }

    /**
     * Same sequence as the one-argument constructor, but initializes through initTTSEngine1 with
     * the given audio settings.
     */
    public NativeTTSEngineWrapper(NativeTTSEngineListener handler, int sampleRate, int responseSize, float voiceSpeed, float voiceVolume) {
        this.listener = handler;
        errorHandle = NativeTTSEngineWrapper.createErrorInformer(ERROR_INFORMER_SIZE);
        ttsengineHandle = NativeTTSEngineWrapper.createTTSEngine(errorHandle);
        if (0 == errorHandle || 0 == ttsengineHandle) {
            initOk = false;
        }
        if (initOk) {
            initOk = initTTSEngine1(ttsengineHandle, errorHandle, sampleRate, responseSize, voiceSpeed, voiceVolume);
        }
    }

    @Override
    public void close() {

        // The fields are zeroed after freeing so the instance no longer holds the freed handles.
        NativeTTSEngineWrapper.delete(errorHandle, ttsengineHandle);
        errorHandle = 0;
        ttsengineHandle = 0;
    }

    /**
     * Logs one chunk of synthesized audio and passes it, with readIdx and progress, to the
     * listener under the current utteranceId; returns the chunk length.
     */
    public int onAudioData(byte[] data, int readIdx, float progress) {
        Log.d(TAG, "onAudioData, data.len:" + data.length + ", readIdx:" + readIdx + ", progress:" + progress);
        if (null != listener) {
            listener.onSynthesizeDataArrived(this.utteranceId, data, readIdx, progress);
        }

        return data.length;
    }

    public void onStoped() {
        Log.d(TAG, "onStoped");
        if (null != listener) {
            listener.onSynthesizeStoped(this.utteranceId);
        }
    }

    public boolean stop() {
        return stopTTSEngine(ttsengineHandle, errorHandle);
    }

    public boolean writeRequest(String text) {

        // Null or empty text throws before any listener call. An uninitialized engine instead
        // reports ERR_INITTTSENGINE to the listener and returns false.
        if (null == text || text.isEmpty()) {
            throw new IllegalArgumentException("Input error: text should not be null or empty.");
        }

        if (false == initOk) {
            if (null != listener) {
                SpeechError error = new SpeechError(SpeechError.ERR_INITTTSENGINE_NO, SpeechError.ERR_INITTTSENGINE_MSG);
                listener.onError(this.utteranceId, error);
            }
            return false;
        }

        if (null != listener) {
            listener.onSynthesizeStart(this.utteranceId);
        }
        // onSynthesizeStart has already fired, and onSynthesizeFinish follows only if textToAudio
        // returns true. Example: with a listener set and textToAudio returning false, the result
        // is false and no finish event is sent.
        if (!textToAudio(ttsengineHandle, errorHandle, text, true, this.utteranceId) && null != listener) {
            return false;
        }
        if (null != listener) {
            listener.onSynthesizeFinish(this.utteranceId);
        }
        return true; 
    }

    /**
     * Same checks and events as writeRequest(String), except that textToAudio gets transformEnable
     * false.
     */
    public boolean writeRequestNoPlay(String text) {

        if (null == text || text.isEmpty()) {
            throw new IllegalArgumentException("Input error: text should not be null or empty.");
        }

        if (false == initOk) {
            if (null != listener) {
                SpeechError error = new SpeechError(SpeechError.ERR_INITTTSENGINE_NO, SpeechError.ERR_INITTTSENGINE_MSG);
                listener.onError(this.utteranceId, error);
            }
            return false;
        }

        if (null != listener) {
            listener.onSynthesizeStart(this.utteranceId);
        }
        if (!textToAudio(ttsengineHandle, errorHandle, text, false, this.utteranceId) && null != listener) {
            return false;
        }
        if (null != listener) {
            listener.onSynthesizeFinish(this.utteranceId);
        }
        return true; 
    }

    public boolean writeRequest(String text, String utteranceId) {
        // Stored before delegating so that every callback for this request carries this
        // utteranceId.
        this.utteranceId = utteranceId;
        return writeRequest(text);
    }

    public boolean writeRequestNoPlay(String text, String utteranceId) {
        this.utteranceId = utteranceId;
        return writeRequestNoPlay(text);
    }
}
