/*
 * Turns text into 16-bit PCM over HTTP and, for speak, plays it, reporting each stage to one
 * TTSEngineListener. auth() must succeed before any request, because submit checks the authorized
 * flag set by the licence callback. Each request becomes a task on the single worker thread, which
 * runs requestAudio and then play. pause, resume and stop reach that thread only through the
 * volatile fields and the pauseLock monitor, and every listener call goes through post.
 */
package com.ixnorel.tts;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixnorel.tts.NetUtiles.NetUtiles;
import com.jd.ai.auth.AuthManager;
import com.jd.ai.auth.basic.AuthListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Text to speech on the speech service (TTSMode.ONLINE). auth() checks the app's licence
 * (AuthManager); without a valid licence every request ends in ERR_NOT_AUTHORIZED. A licensed
 * request posts the text with the options to "serverURL" (signed with appKey/appSecret), gets
 * 16-bit mono PCM back and, for speak, plays it. Requests run one after another on a worker
 * thread; stop() drops the current and queued ones. Events reach the listener on the main thread.
 */
public class TTSEngine {
    private static final String TAG = "TTSEngine";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so requests are fetched and played strictly in submission order; a queued
     * request waits until the one before it has finished playing.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * The play loop waits on this monitor while paused; resume and stop notify it.
     */
    private final Object pauseLock = new Object();
    private TTSEngineListener listener;
    private TTSParam param = new TTSParam();
    /**
     * Written by the licence callback and read by submit on the caller's thread; false until a
     * check reports state 0.
     */
    private volatile boolean authorized;
    /** raised by stop(): a request of an older generation ends quietly */
    private volatile int generation;
    /**
     * The play loop checks this before each chunk; the loop, not pause(), calls track.pause().
     */
    private volatile boolean paused;
    /**
     * Non-null only while a track plays, so pause and resume report an event only when there is an
     * utterance to name.
     */
    private volatile String playingUtterance;

    /** mode: TTSMode.ONLINE, the only one */
    public TTSEngine(Context context, TTSMode mode) {
        this.context = context;
    }

    public void setTTSEngineListener(TTSEngineListener listener) {
        this.listener = listener;
    }

    public void setParam(TTSParam param) {
        this.param = param;
    }

    /** checks the licence named by the "authID" option; a failure is reported as ERR_NOT_AUTHORIZED */
    public void auth() {
        // Reads "authID" from the current param, so setParam must come before auth().
        new AuthManager(context).auth(param.getOpts("authID"), new AuthListener() {
            @Override
            public void onState(int state) {
                // Any state but 0 clears the flag, even after an earlier success; the error
                // carries an empty utterance id because no request is involved.
                authorized = state == 0;
                JDLogProxy.info(TAG, "auth state " + state);
                if (!authorized) {
                    notifyError("", TTSErrorCode.ERR_NOT_AUTHORIZED);
                }
            }
        });
    }

    /** synthesizes the text and plays it */
    public void speak(String text, String utteranceId) {
        submit(text, utteranceId, true);
    }

    /** synthesizes the text; the audio only reaches onSynthesizeDataArrived */
    public void synthesize(String text, String utteranceId) {
        submit(text, utteranceId, false);
    }

    public void pause() {
        // Only sets the flag; a chunk already being written completes before the loop notices it.
        paused = true;
        final String utterance = playingUtterance;
        if (utterance != null && listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPlayPause(utterance);
                }
            });
        }
    }

    public void resume() {
        // Read before clearing, so onPlayResume fires only when something was actually paused.
        boolean wasPaused = paused;
        // Clearing and notifying under the lock the loop waits on means the loop can't miss the
        // wakeup between its check and its wait.
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
        final String utterance = playingUtterance;
        if (wasPaused && utterance != null && listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPlayResume(utterance);
                }
            });
        }
    }

    /** ends the current request and drops the queued ones; a pause is kept until resume() */
    public void stop() {
        // Requests remember the generation they were submitted under. Raising it makes queued
        // tasks return at their first check, makes an in-flight fetch discard its result, and
        // makes the play loop flush and exit.
        generation++;
        // Wakes a paused play loop so it sees the new generation and exits.
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }

    private void submit(final String text, final String utteranceId, final boolean play) {
        if (!authorized) {
            notifyError(utteranceId, TTSErrorCode.ERR_NOT_AUTHORIZED);
            return;
        }
        if (TextUtils.isEmpty(text)) {
            notifyError(utteranceId, TTSErrorCode.ERR_TEXT_EMPTY);
            return;
        }
        // Captured on the caller's thread, so a stop() after this call cancels the task. Example:
        // a request is submitted at generation 3 and stop raises it to 4; the task compares 3 with
        // 4 and returns without any event.
        final int requestGeneration = generation;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (requestGeneration != generation) {
                    return;
                }
                // Checked on the worker just before the fetch, so a connection lost while the
                // request was queued is reported as ERR_NO_NETWORK.
                if (NetUtiles.getNetworkType(context) == NetUtiles.NETWORK_NONE) {
                    notifyError(utteranceId, TTSErrorCode.ERR_NO_NETWORK);
                    return;
                }
                post(new Event() {
                    void fire(TTSEngineListener l) {
                        l.onSynthesizeStart(utteranceId);
                    }
                });
                final byte[] audio = requestAudio(text);
                // A stop during the network call discards the audio silently; no error or finish
                // event follows.
                if (requestGeneration != generation) {
                    return;
                }
                // requestAudio folds a bad status, a non-audio type, an empty body and any
                // exception into null, so all of them surface here as ERR_SERVICE_UNAVAILABLE.
                if (audio == null) {
                    notifyError(utteranceId, TTSErrorCode.ERR_SERVICE_UNAVAILABLE);
                    return;
                }
                // The whole audio arrives as one package, hence index 0 and progress 1.0, and the
                // three synthesis events are delivered in one main-thread run.
                post(new Event() {
                    void fire(TTSEngineListener l) {
                        l.onSynthesizeFirstPackage(utteranceId);
                        l.onSynthesizeDataArrived(utteranceId, audio, 0, 1.0, "pcm");
                        l.onSynthesizeFinish(utteranceId);
                    }
                });
                // Plays on the worker thread, which holds back the next queued request until
                // playback ends or is stopped.
                if (play) {
                    play(audio, utteranceId, requestGeneration);
                }
            }
        });
    }

    private byte[] requestAudio(String text) {
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            // Every option becomes a JSON field except appSecret and serverURL, so the secret is
            // used only in the signature.
            for (Map.Entry<String, String> opt : param.all().entrySet()) {
                if (!"appSecret".equals(opt.getKey()) && !"serverURL".equals(opt.getKey())) {
                    body.put(opt.getKey(), opt.getValue());
                }
            }
            // Put after the options, so the real text replaces any "text" option.
            body.put("text", text);
            String timestamp = String.valueOf(System.currentTimeMillis());
            connection = (HttpURLConnection) new URL(param.getOpts("serverURL")).openConnection();
            connection.setConnectTimeout(intOpt("connectTimeout", 5000));
            connection.setReadTimeout(intOpt("readTimeout", 10000));
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            connection.setRequestProperty("appKey", param.getOpts("appKey"));
            connection.setRequestProperty("timestamp", timestamp);
            // The lowercase hex MD5 of appKey, timestamp and appSecret, concatenated in that
            // order; an unset key or secret is concatenated as the text "null".
            connection.setRequestProperty("sign", md5(param.getOpts("appKey") + timestamp + param.getOpts("appSecret")));
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            String type = connection.getContentType();
            // Anything other than HTTP 200 with a content type starting with "audio" is logged and
            // treated as failure, so an error body is never played as sound.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK || type == null || !type.startsWith("audio")) {
                JDLogProxy.error(TAG, "speech service answered " + connection.getResponseCode() + " " + type);
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream audio = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                audio.write(buffer, 0, n);
            }
            in.close();
            return audio.size() == 0 ? null : audio.toByteArray();
        } catch (Exception e) {
            JDLogProxy.error(TAG, "speech service not reached: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** plays 16-bit mono PCM, reporting the part played after each chunk */
    private void play(byte[] audio, final String utteranceId, int requestGeneration) {
        // The bytes are played at this rate without inspection, so "sr" must match what the
        // service returns; the default is 16000 when the option is unset or not a number.
        int sampleRate = intOpt("sr", 16000);
        int minBuffer = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track;
        try {
            // The buffer is at least 4096 bytes, even when getMinBufferSize reports something
            // smaller or a negative error code.
            track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, 4096), AudioTrack.MODE_STREAM);
            track.play();
        } catch (RuntimeException e) {
            notifyError(utteranceId, TTSErrorCode.ERR_PLAYER);
            return;
        }
        playingUtterance = utteranceId;
        post(new Event() {
            void fire(TTSEngineListener l) {
                l.onPlayStart(utteranceId);
            }
        });
        // Each write is about one track buffer long, so pause and stop take effect within roughly
        // that much audio.
        int chunk = Math.max(minBuffer, 4096);
        int written = 0;
        try {
            while (written < audio.length) {
                synchronized (pauseLock) {
                    // Loops because wait can wake spuriously; it leaves on resume or on a stop,
                    // and the track stays paused for as long as it waits.
                    while (paused && requestGeneration == generation) {
                        track.pause();
                        pauseLock.wait();
                        track.play();
                    }
                }
                // On a stop, flush drops the audio the track still holds and the method returns
                // without onPlayFinish; the finally block then stops and releases the track.
                if (requestGeneration != generation) {
                    track.flush();
                    return;
                }
                int n = Math.min(chunk, audio.length - written);
                track.write(audio, written, n);
                written += n;
                // The ratio counts bytes handed to the track, not bytes heard. Example: 10000
                // bytes in 4096-byte chunks give 0.4096, 0.8192 and then 1.0.
                final double ratio = (double) written / audio.length;
                post(new Event() {
                    void fire(TTSEngineListener l) {
                        l.onPlayProgressChanged(utteranceId, ratio);
                    }
                });
            }
            post(new Event() {
                void fire(TTSEngineListener l) {
                    l.onPlayFinish(utteranceId);
                }
            });
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            playingUtterance = null;
            track.stop();
            track.release();
        }
    }

    /**
     * Falls back to the default when the option is unset, because parseInt(null) throws, or when
     * it isn't a decimal integer.
     */
    private int intOpt(String key, int defValue) {
        try {
            return Integer.parseInt(param.getOpts(key));
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, and a negative byte prints as its unsigned value
     * (-1 as "ff"), so the result is always 32 characters long.
     */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private void notifyError(final String utteranceId, final TTSErrorCode code) {
        post(new Event() {
            void fire(TTSEngineListener l) {
                l.onError(utteranceId, code);
            }
        });
    }

    private abstract static class Event {
        abstract void fire(TTSEngineListener l);
    }

    /**
     * The listener is read when the event runs, not when it is posted, so a listener set later
     * still receives queued events and a null listener drops them.
     */
    private void post(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    event.fire(listener);
                }
            }
        });
    }
}
