/*
 * Reads a list of text paragraphs aloud through one speech engine held by a shared manager.
 * onCreate must run first, because it creates the engine and audio manager, applies the speech
 * options and builds the focus listener. play(List) picks a starting paragraph and speaks it, and
 * each engine play-finish callback moves on through next(). The inner listener relays engine
 * events to the single client listener. paragraphs and currentIndex form the playback cursor that
 * these methods share; onStop resets it and also runs when audio focus is lost.
 */
package com.dravitro.baselibrary.jdaudioplayer;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dravitro.baselibrary.manager.ControlCoreManager;
import com.ixnorel.tts.JDLogProxy;
import com.ixnorel.tts.TTSEngine;
import com.ixnorel.tts.TTSEngineListener;
import com.ixnorel.tts.TTSErrorCode;
import com.ixnorel.tts.TTSMode;
import com.ixnorel.tts.TTSParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.http.okhttp.utils.Utils;

public class JDAudioPlayerManager {


    /**
     * Adapter from engine callbacks to the client listener; each relay checks for null because no
     * listener may be set. Callbacks with empty bodies drop the event.
     */
    public class JDTTSEngineListener implements TTSEngineListener {

        @Override
        public void onSynthesizeStart(String s) {
            if (listener != null) {
                listener.onSynthesizeStart();
            }
        }

        @Override
        public void onSynthesizeFirstPackage(String s) {

        }

        @Override
        public void onSynthesizeDataArrived(String s, byte[] bytes, int i, double v, String s1) {

        }

        @Override
        public void onSynthesizeFinish(String s) {
            if (listener != null) {
                listener.onSynthesizeFinish();
            }

        }

        @Override
        public void onPlayStart(String s) {
            if (listener != null) {
                listener.onPlayStart();
            }
        }

        @Override
        public void onPlayProgressChanged(String s, double ratio) {

            if (listener != null) {
                listener.onPlayChanged(ratio);
            }

            // Finish is reported from progress, and only on the last paragraph: with three
            // paragraphs, currentIndex 2 and a ratio reaching 1.0 triggers onPlayFinish, while
            // earlier paragraphs only report progress.
            if (currentIndex == paragraphs.size() - 1) {
                float percent = paragraphs.get(paragraphs.size() - 1).endElementPercent;
                if (ratio >= 1.0f) {
                    if (listener != null) {
                        listener.onPlayFinish();
                    }
                }
            }
        }


        @Override
        public void onPlayPause(String s) {
            if (listener != null) {
                listener.onPlayPause();
            }

        }

        @Override
        public void onPlayResume(String s) {

        }

        @Override
        public void onPlayFinish(String s) {
            // Each finished paragraph chains the next one; on the last paragraph next() does
            // nothing, so playback ends there.
            next();
        }

        @Override
        public void onError(String s, TTSErrorCode ttsErrorCode) {
            // Engine errors are passed on with the engine's own number and description; the cursor
            // and engine state are left as they are.
            if (listener != null) {
                listener.onPlayError(ttsErrorCode.getErrno(), ttsErrorCode.getDesc());
            }
        }
    }

    private final String tag = getClass().getSimpleName();

    private static JDAudioPlayerManager instance = null;

    /**
     * Created without a looper argument, so messages run on the looper of the thread that
     * constructed the manager. Only what 0 is handled, and it carries the paragraph list for a
     * delayed play(List).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (msg.obj != null) {
                    play((List<JDParagraph>) msg.obj);
                }
            }
        }
    };

    /**
     * Lazily creates one shared manager; synchronized so threads calling at the same time get the
     * same instance.
     */
    public static synchronized JDAudioPlayerManager getInstance() {
        if (instance == null) {
            instance = new JDAudioPlayerManager();
        }
        return instance;
    }

    private TTSEngine engine;
    private TTSParam ttsParam = new TTSParam();

    private AudioManager audioManager;

    /**
     * Playback cursor shared by play(), next(), replay() and the progress callback. currentIndex
     * points into paragraphs, and a value equal to the size means nothing is left to speak.
     */
    private List<JDParagraph> paragraphs = new ArrayList<>();
    private int currentIndex = 0;
    private final int defaultState = 0x00000000;

    private Map<String, Object> extras = new HashMap<>();
    /**
     * Set by onPause when it paused listen-mode playback, so onResume knows whether to resume.
     */
    private boolean resumeOnPlay = false;
    /**
     * Key under which setupAudioFocusListener stores the focus listener in extras; play(String)
     * and onStop fetch it there, so requesting and abandoning focus use the same listener object.
     */
    private String audioFocusKey = "com.bibi.audio.focus";

    private JDAudioPlayerListener listener;

    public JDAudioPlayerManager() {

    }

    /**
     * Must run before any play, pause, stop or voice-setting call, since it creates the engine and
     * audio manager that those calls use.
     */
    public void onCreate(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);


        engine = new TTSEngine(Utils.getContext(), TTSMode.ONLINE);

        // 开启sdk内部log日志
        JDLogProxy.setEnable(true, Log.VERBOSE);

        ttsParam.setOpts("aue", "2");//音频编码即音频格式
        ttsParam.setOpts("sr", "16000");
        ttsParam.setOpts("serverURL", System.getProperty("mkyd.tts.url", "https://tts.example/jdai/tts"));
        ttsParam.setOpts("appKey", "YOUR_APP_KEY");//设置App Key
        ttsParam.setOpts("appSecret", "YOUR_APP_SECRET");//设置App Secret
        // CustomerType and tim both start as WOMAN's value, so getVoiceTim reports WOMAN until
        // setVoiceTim changes tim.
        ttsParam.setOpts("CustomerType", JDAudioEnum.WOMAN.getValue());
        ttsParam.setOpts("tim", "0");//音色（男声:1 女声:0）
        ttsParam.setOpts("vol", "8");//音量
        ttsParam.setOpts("sp", "1.0");//语速

        ttsParam.setOpts("streamMode", "1");
        ttsParam.setOpts("tt", "0");
        ttsParam.setOpts("ttsModel", "taotao.dat");//模型文件名

        ttsParam.setOpts("connectTimeout", "5000"); //ms
        ttsParam.setOpts("readTimeout", "10000");  //ms

        ttsParam.setOpts("playCacheNum", "2");

        ttsParam.setOpts("httpProtocols", "http1");//通信协议

        ttsParam.setOpts("authID", "YOUR_AUTH_ID");

        // Options are collected in ttsParam first and applied with setParam before auth(); later
        // setters reapply the same ttsParam object.
        engine.setTTSEngineListener(new JDTTSEngineListener());
        engine.setParam(ttsParam);
        engine.auth();

        setupAudioFocusListener();

    }

    public void onResume() {
        // Resumes only if onPause paused listen-mode playback and listen mode is still on. The
        // flag is cleared either way, so a later resume cannot act on an old pause.
        if (resumeOnPlay) {			/// 之前在听书模式下暂停过，则恢复播放
            if (ControlCoreManager.getInstance().isListenMode()) {
                engine.resume();
            }
        }
        resumeOnPlay = false;
    }

    public void onPause(int result) {
        // Outside listen mode nothing is paused and resumeOnPlay keeps its previous value.
        if (ControlCoreManager.getInstance().isListenMode()) {
            engine.pause();
            resumeOnPlay = true;
        }
    }

    public void onStop() {
        // Releases audio focus, stops the engine and resets the cursor, then tells the listener.
        audioManager.abandonAudioFocus((AudioManager.OnAudioFocusChangeListener) extras.get(audioFocusKey));
        engine.stop();
        currentIndex = 0;
        // paragraphs holds the list passed to play(List) by reference, so clear() also empties the
        // caller's list.
        paragraphs.clear();
        if (listener != null) {
            listener.onPlayStop();
        }
    }

    public void onDestory() {


    }

    /**
     * Synthesizes text under a fresh utterance id without requesting audio focus or touching the
     * paragraph cursor.
     */
    public void synthesize(String str) {

        // 停止当前引擎的播放和合成
        engine.pause();
        engine.stop();
        // 启动播放
        engine.resume();
        // 合成的句子的标记
        String utterance = UUID.randomUUID().toString();
        // 合成
        engine.synthesize(str, utterance);
    }

    public void play(String str) {

        // Focus is requested for the music stream with the stored listener before speaking, so
        // losing focus later triggers onStop. Each call uses a new random utterance id and stops
        // whatever the engine was doing first.
        audioManager.requestAudioFocus((AudioManager.OnAudioFocusChangeListener) extras.get(audioFocusKey), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // 合成的句子的标记
        String utterance = UUID.randomUUID().toString();

        // 停止当前引擎的播放和合成
        engine.stop();

        // 播放
        engine.speak(str, utterance);
    }

    public void play(List<JDParagraph> paragraphs) {
        // The search reads the previously held list, so it must run before this.paragraphs is
        // replaced.
        currentIndex = findFirstChangedParagraphIndex(paragraphs);
        this.paragraphs = paragraphs;
        // Example: if the old list ends with paragraphIndex 7 and the new list has indexes 7, 7,
        // 8, the search returns 2 and the third item plays. With only 7, 7 it returns -1, and the
        // listener hears finish at once.
        if (currentIndex == -1) {
            // Past the end, so play() and next() speak nothing more from this list.
            currentIndex = this.paragraphs != null ? this.paragraphs.size() : 0;
            if (listener != null) {
                listener.onPlayFinish();
            }
        } else {
            if (this.paragraphs != null && currentIndex < this.paragraphs.size()) {
                play(this.paragraphs.get(currentIndex).content);
            }
        }
    }

    public void play() {

        // Speaks the paragraph at currentIndex; an index at or past the end speaks nothing.
        if (paragraphs != null && currentIndex < paragraphs.size()) {
            play(paragraphs.get(currentIndex).content);
        }
    }

    public void playDelayed(List<JDParagraph> paragraphs) {
        // Uses a 500 ms delay.
        playDelayed(paragraphs, 500);
    }

    public void playDelayed(List<JDParagraph> paragraphs, long time) {
        // Removing pending what-0 messages first collapses rapid calls, so only the last list
        // reaches play(List) after its delay.
        handler.removeMessages(0);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = paragraphs;
        handler.sendMessageDelayed(msg, time);
    }


    public void replay() {
        // Restarts from the first paragraph of the current list; with an empty list currentIndex
        // is still set to 0 and nothing is spoken.
        currentIndex = 0;
        if (paragraphs.size() > 0) {
            play();
        }
    }

    public void next() {
        // Advances only while a later paragraph exists: with four paragraphs, indexes 0 to 2 move
        // on and index 3 stays, which ends the chain started by onPlayFinish.
        if (currentIndex < paragraphs.size() - 1) {
            currentIndex++;
            play();
        }
    }

    /**
     * Returns 0 when no list is held yet. Otherwise it returns the index of the first new
     * paragraph whose paragraphIndex differs from that of the last held paragraph, or -1 when all
     * of them match or the new list is null or empty.
     */
    private int findFirstChangedParagraphIndex(List<JDParagraph> paragraphs) {
        if (this.paragraphs != null && this.paragraphs.size() > 0) {
            JDParagraph currentParagraph = this.paragraphs.get(this.paragraphs.size() - 1);
            int i = 0;
            while (paragraphs != null && i < paragraphs.size()) {
                JDParagraph paragraph = paragraphs.get(i);
                if (paragraph.paragraphIndex != currentParagraph.paragraphIndex) {
                    return i;
                }
                i++;
            }
        } else {
            return 0;
        }
        return -1;
    }

    public void setVoiceTim(JDAudioEnum audioEnum) {
        // Re-applies the whole parameter set to the engine, so any other option changed in
        // ttsParam takes effect too.
        ttsParam.setOpts("tim", audioEnum.getValue());
        engine.setParam(ttsParam);
    }

    public JDAudioEnum getVoiceTim() {
        // Any tim value other than WOMAN's maps to MAN.
        return ttsParam.getOpts("tim").equals(JDAudioEnum.WOMAN.getValue()) ? JDAudioEnum.WOMAN : JDAudioEnum.MAN;
    }

    public void setVoiceSpeed(String sp) {
        // The speed string is passed through as given and applied to the engine right away.
        ttsParam.setOpts("sp", sp);
        engine.setParam(ttsParam);
    }

    public String getVoiceSpeed() {
        return ttsParam.getOpts("sp");
    }

    public void setJDAudioPlayerListener(JDAudioPlayerListener listener) {
        this.listener = listener;
    }

    private void setupAudioFocusListener() {


        // Builds the focus listener and stores it in extras; below the version check nothing is
        // stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            AudioManager.OnAudioFocusChangeListener l = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Permanent loss and transient loss, including loss that allows ducking, are
                    // handled alike: playback stops fully, the cursor is reset and a STOP event is
                    // posted. Gaining focus does nothing.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            JDAudioPlayerManager.this.onStop();
                            EventBus.getDefault().post(new JDAudioEvent(JDAudioEvent.Event.STOP));
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            JDAudioPlayerManager.this.onStop();
                            EventBus.getDefault().post(new JDAudioEvent(JDAudioEvent.Event.STOP));
                            break;
                        default:
                            break;
                    }
                }

            };

            extras.put(audioFocusKey, l);
        }


    }
}
