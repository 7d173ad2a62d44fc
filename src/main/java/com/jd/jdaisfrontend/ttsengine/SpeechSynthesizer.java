package com.jd.jdaisfrontend.ttsengine;

import android.content.Context;
import android.media.AudioManager;

import com.jd.jdaisfrontend.ttsengine.audiooutput.NativePlayerController;
import com.jd.jdaisfrontend.ttsengine.audiooutput.NativePlayerListener;

import java.util.List;

/**
 * Singleton obtained through getInstance. It holds at most one engine and one player, and forwards
 * their callbacks to listener. The configuration lives in static fields, so it outlives release().
 */
public class SpeechSynthesizer extends Object implements NativeTTSEngineListener, NativePlayerListener{
    public static final String PARAM_RESPONSE_SIZE = "RESPONSE_SIZE";

    public static final String PARAM_VOICE_SPEED = "VOICE_SPEED";

    public static final String PARAM_VOICE_VOLUME = "VOICE_VOLUME";

    /**
     * volatile is needed so the unlocked first check in getInstance never sees a partly built
     * instance.
     */
    public static volatile SpeechSynthesizer instance = null;

    public static  Context context = null;

    public static  int streamType = AudioManager.STREAM_MUSIC;

    /**
     * Used for both the player and every new engine. setAudioSampleRate never changes it.
     */
    public static  int sampleRate = 24000;

    public static  float leftVolume = 1;

    public static  float rightVolume = 1;

    /**
     * setParam keeps this equal to sampleRate.
     */
    public static int response_size = 24000;

    public static float voise_speed = 1.0f;

    public static float voice_volume =  2.0f;

    /**
     * Set by stop() and cleared when a batch starts. batchSpeak checks it before each bag.
     */
    public  boolean isStop = false;

    public TTSEngineInterface engine;

    public NativePlayerController player;

    public SpeechSynthesizerListener listener;

    /**
     * @param context The ContextWrapper.
     *
     * Loads the model binary files from the application assets.
     *
     * @hide
     */
    public static int loadModel(Context context, String modelPath) {

        // context must be non-null. Assets are read through its application context.
        SpeechSynthesizer.context = context;

        boolean ret = TTSEngineInterface.loadModel(SpeechSynthesizer.context.getApplicationContext().getAssets(), modelPath);

        if(ret == false) {

            return SpeechError.ERR_RESOURCE_NO;
        }

        return SpeechError.OK_NO;

    }

    /**
     * @param context The ContextWrapper.
     *
     * Loads the resource files from the application assets.
     *
     * @hide
     */
    public static int loadResource(Context context, String resourcePath) {

        SpeechSynthesizer.context = context;

        boolean ret = TTSEngineInterface.loadResource(SpeechSynthesizer.context.getApplicationContext().getAssets(), resourcePath);

        if(ret == false){

            return SpeechError.ERR_RESOURCE_NO;
        }

        return SpeechError.OK_NO;

    }

    /**
     * @return  the instance of the class.
     *
     * @hide
     */
    public static SpeechSynthesizer getInstance() {

        // The first check skips the lock once the instance exists. The second check, under the
        // lock, keeps two racing threads from each creating one.
        if(instance == null) {
            synchronized (SpeechSynthesizer.class) {
                if(instance == null) {
                    instance = new SpeechSynthesizer();
                }
            }
        }

       return instance;
    }

    /**
     * @param streamType stream type
     *
     * @return       The errcode.0 for ok, other for error.
     *
     * Sets configuration of stream type.
     *
     * @hide
     */
    public int setAudioStreamType(int streamType) {

        SpeechSynthesizer.streamType = streamType;

        return SpeechError.OK_NO;
    }

    /**
     * @param sampleRate volume sampleRate
     *
     * @return       The errcode.0 for ok, other for error.
     *
     * The sample rate is fixed; the given value is ignored.
     *
     * @hide
     */
    public int setAudioSampleRate(int sampleRate) {

        return SpeechError.OK_NO;
    }

    /**
     * @param left volume left
     * @param right volume right
     *
     * @return       The errcode.0 for ok, other for error.
     *
     * Sets configuration of stereo volume. Values outside [0, 1] are ignored.
     *
     * @hide
     */
    public int setStereoVolume(float left, float right) {

        // Out-of-range values and NaN fail both comparisons, so the previous value stays.
        if(left >= 0 && left <= 1){
            SpeechSynthesizer.leftVolume = left;
        }

        if(right >= 0 && right <= 1){
            SpeechSynthesizer.rightVolume = right;
        }

        if(player != null){

            // Without a player the values are only stored, and initTts applies them when it
            // creates one.
            return player.setStereoVolume(SpeechSynthesizer.leftVolume, SpeechSynthesizer.rightVolume);
        }


        return SpeechError.OK_NO;

    }

    /**
     * @param key the specified config name of Speech.
     * @param value the value to set for the key.
     *
     * @return       0 for ok, -1 for an unknown key.
     *
     * Sets configuration of Speech.
     *
     * @hide
     */
    public int setParam(String key, String value) {

        int errcode = 0;

        // A null key throws NullPointerException. A non-numeric value throws
        // NumberFormatException.
        if(key.equals(PARAM_RESPONSE_SIZE)){

            response_size = Integer.parseInt(value);

            // The value is parsed and then replaced, so invalid text still throws. Example:
            // "12000" becomes 24000.
            if(response_size != sampleRate){

                response_size = sampleRate;

            }
        }else if(key.equals(PARAM_VOICE_SPEED)){

            // Speed and volume only take effect when speak or synthesize builds the next engine.
            voise_speed = Float.valueOf(value);
        }else if(key.equals(PARAM_VOICE_VOLUME)){

            voice_volume = Float.valueOf(value);
        }else{

            errcode = -1;
        }

        return errcode;

    }

    /**
     * @param text the text to synthesize.
     * @param utteranceId the utteranceId.
     *
     * @return       The errcode.0 for ok, other for error.
     *
     * Getting text and start to synthesize and play.
     *
     * Replaces any current TTS engine with a new one.
     *
     * @hide
     */
    public int speak(String text, String utteranceId) {

        int errcode = 0;

        // Null text throws NullPointerException. The 1024 limit counts UTF-16 code units, as
        // String.length() does.
        if(text.isEmpty()){

            errcode = SpeechError.ERR_TEXTEMPTY_NO;
        }else if(text.length() > 1024){

            errcode = SpeechError.ERR_TEXTTOOLONG_NO;
        }else{

            // The old engine is stopped and closed first, so at most one native engine exists.
            // Each call builds a fresh one with the current parameters.
            if(engine != null){
                engine.stop();
                engine.close();
                engine = null;
            }

            engine = new TTSEngineInterface(this, sampleRate, response_size, voise_speed, voice_volume);


            if(!this.engine.writeRequest(text, utteranceId)){
                errcode = SpeechError.ERR_SYNTHESIZE_NO;
            }
        }

        return errcode;

    }

    /**
     * @param text the text to synthesize.
     * @param utteranceId the utteranceId.
     *
     * @return       The errcode.0 for ok, other for error.
     *
     * Getting text and start to synthesize.
     *
     * Replaces any current TTS engine with a new one.
     *
     * @hide
     */
    public int synthesize(String text, String utteranceId) {

        int errcode = 0;

        // Same checks and engine replacement as speak, but the request goes through
        // writeRequestNoPlay.
        if(text.isEmpty()){

            errcode = SpeechError.ERR_TEXTEMPTY_NO;

        }else if(text.length() > 1024){

            errcode = SpeechError.ERR_TEXTTOOLONG_NO;

        }else{

            if(engine != null){
                engine.stop();
                engine.close();
                engine = null;
            }

            engine = new TTSEngineInterface(this, sampleRate, response_size, voise_speed, voice_volume);

            if(!this.engine.writeRequestNoPlay(text, utteranceId)){
                errcode = SpeechError.ERR_SYNTHESIZE_NO;
            }

        }

        return errcode;

    }

    /**
     * @param text the text to synthesize.
     *
     * @return       The errcode.0 for ok, other for error.
     *
     * Getting text and start to synthesize and play.
     *
     * Replaces any current TTS engine with a new one.
     *
     * @hide
     */
    public int speak(String text) {

        int errcode = 0;

        if(text.isEmpty()){
            errcode = SpeechError.ERR_TEXTEMPTY_NO;
        }else if(text.length() > 1024){
            errcode = SpeechError.ERR_TEXTTOOLONG_NO;
        }else{

            if(engine != null){
                engine.stop();
                engine.close();
                engine = null;
            }

            engine = new TTSEngineInterface(this, sampleRate, response_size, voise_speed, voice_volume);

            if(!this.engine.writeRequest(text)){
                errcode = SpeechError.ERR_SYNTHESIZE_NO;
            }
        }

        return errcode;
    }

    /**
     * @param text the text to synthesize.
     *
     * @return       The errcode.0 for ok, other for error.
     *
     * Getting text and start to synthesize.
     *
     * Replaces any current TTS engine with a new one.
     *
     * @hide
     */
    public int synthesize(String text) {

        int errcode = 0;

        if(text.isEmpty()){
            errcode = SpeechError.ERR_TEXTEMPTY_NO;
        }else if(text.length() > 1024){
            errcode = SpeechError.ERR_TEXTTOOLONG_NO;
        }else{

            if(engine != null){
                engine.stop();
                engine.close();
                engine = null;
            }

            engine = new TTSEngineInterface(this, sampleRate, response_size, voise_speed, voice_volume);

            if(!this.engine.writeRequestNoPlay(text)){
                errcode = SpeechError.ERR_SYNTHESIZE_NO;
            }
        }

        return errcode;

    }

    /**
     * @param bags the text list to synthesize, no more than 100 bags,
     *             each bag not more than 1024 characters.
     *
     * @return       The errcode.0 for ok, others for error.
     *
     * Speaks the bags one by one in list order until stop() is called.
     * Empty or too long texts are reported to the listener and skipped.
     *
     * @hide
     */
    public int batchSpeak(List<SpeechSynthesizeBag> bags) {

        // A null list throws NullPointerException. The limit is 100 bags.
        if(bags.isEmpty()){

            return SpeechError.ERR_BATCHEMPTY_NO;
        }

        if(bags.size() > 100){

            return SpeechError.ERR_BATCHTOOLONG_NO;
        }

        // Reset so that a stop() from before this batch does not end it at once.
        this.isStop = false;

        for (SpeechSynthesizeBag bag : bags) {

            // stop() takes effect only between bags. A stopped batch still returns 0.
            if(isStop){

                return 0;
            }

            // listener is called here without a null check, so it must be set before a batch holds
            // an empty or too long text. A bag with null text throws NullPointerException.
            if(bag.getText().isEmpty()){

                listener.onError(bag.getUtteranceId(), new SpeechError(SpeechError.ERR_TEXTEMPTY_NO, SpeechError.ERR_TEXTEMPTY_MSG));
                continue;
            }

            if(bag.getText().length() > 1024){

                listener.onError(bag.getUtteranceId(), new SpeechError(SpeechError.ERR_TEXTTOOLONG_NO, SpeechError.ERR_TEXTTOOLONG_MSG));
                continue;
            }

            if(bag.getText().isEmpty()){

                continue;
            }

            // speak's return code is not used. Each bag replaces the previous bag's engine.
            speak(bag.getText(), bag.getUtteranceId());

        }

        // Returns 0 even when bags were skipped.
        return 0;

    }

    /**
     * @param listener the listener for synthesize and play events
     *
     * Sets the listener for this SpeechSynthesizer, replacing the current one.
     *
     * @hide
     */
    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /**
     * @return the current libtts version in string format
     *
     * Gets the version of the native library.
     *
     * @hide
     */
    public String libVersion() {
        return TTSEngine.version();
    }

    /**
     * @return 0 for ok, others for error
     *
     * Creates and starts the TTS player if it does not exist yet.
     *
     * @hide
     */
    public synchronized int initTts() {

        // Only the first call creates a player. It takes the stream type, sample rate and volumes
        // current at that moment, so later setAudioStreamType calls do not reach it.
        if(player == null) {

            player = new NativePlayerController(this, SpeechSynthesizer.streamType, SpeechSynthesizer.sampleRate);

            player.init(SpeechSynthesizer.leftVolume, SpeechSynthesizer.rightVolume);

            player.start();

        }

        return SpeechError.OK_NO;

    }

    /**
     * @return 0 for ok, others for error
     *
     * Stops the current batch, the player output and the TTS engine.
     *
     * @hide
     */
    public synchronized int stop() {

        // Set first, so a running batch exits before its next bag.
        this.isStop = true;

        if(player != null){

            // The player is kept, not cleared, so pause, resume and setStereoVolume still reach
            // it.
            player.fakeStop();
        }

        if(engine != null){
            engine.stop();
            engine.close();
            engine = null;
        }

        return SpeechError.OK_NO;
    }

    /**
     * @return 0 for ok, others for error
     *
     * Pauses TTS player.
     *
     * @hide
     */
    public synchronized int pause() {
        if(player != null){
            player.pause();
        }
        return SpeechError.OK_NO;
    }

    /**
     * @return 0 for ok, others for error
     *
     * Resumes TTS player.
     *
     * @hide
     */
    public synchronized int resume() {
        if(player != null){
            player.resume();
        }
        return SpeechError.OK_NO;
    }

    /**
     * @return 0 for ok, others for error
     *
     * Stops TTS player and engine and drops the singleton instance.
     *
     * @hide
     */
    public synchronized int release() {

        if(player != null){
            player.stop();
            player = null;
        }

        if(engine != null){
            engine.stop();
            engine.close();
            engine = null;
        }

        // The next getInstance builds a new instance. The static configuration and context are not
        // reset.
        instance = null;

        return SpeechError.OK_NO;
    }

    /**
     * All callbacks below are forwarded only when a listener is set.
     */
    @Override
    public void onSpeechStart(String utteranceId) {
        if(listener != null){
            listener.onSpeechStart(utteranceId);
        }
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, float progress) {
        if(listener != null){
            listener.onSpeechProgressChanged(utteranceId, progress);
        }
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        if(listener != null){
            listener.onSpeechFinish(utteranceId);
        }
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int textIndex,
            float progress) {
        if(listener != null){
            listener.onSynthesizeDataArrived(utteranceId, audioData, textIndex, progress);
        }

    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        if(listener != null){
            listener.onSynthesizeStart(utteranceId);
        }
    }
    @Override
    public void onSynthesizeStoped(String utteranceId) {
        if(listener != null){
            listener.onSynthesizeStoped(utteranceId);
        }
    }
    @Override
    public void onSynthesizeFinish(String utteranceId) {
        if(listener != null){
            listener.onSynthesizeFinish(utteranceId);
        }
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        if(listener != null){
            listener.onError(utteranceId, error);
        }
    }

}
