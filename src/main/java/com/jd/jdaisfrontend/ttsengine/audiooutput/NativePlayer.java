/*
 * Streams 16-bit PCM from a SampleReader to an Android AudioTrack on a background thread and
 * reports speech start, progress and finish to a listener. Callers run init() to create the
 * reader, then prepare() to build the track and start the thread, then start() to let the thread
 * write. pause(), resume() and fakeStop() change shared volatile flags that the thread polls, and
 * stop() ends the loop, joins the thread and releases the track. The format settings are static,
 * so every instance shares them.
 */
package com.jd.jdaisfrontend.ttsengine.audiooutput;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

public class NativePlayer {
    public static final String TAG = "NativePlayer";
    public Thread playerThread = null;
    public NativePlayerListener listener;
    public AudioTrack audioTrack = null;

    /**
     * Held in seconds, because getDuration() multiplies it by 1000.
     */
    public int duration = 0;

    // 记录播放已经播放的时间
    public  volatile int seekBaseMillsTime = 0;
    /**
     * Subtracted from the track's head position in getCurrentTimeMills(), and seekBaseMillsTime is
     * added after that; init() sets both to 0.
     */
    public volatile long audioTrackBaseHeadPosition = 0;

    public volatile long pausedTimeMills = 0;
    /**
     * pause(), resume() and start() write these three flags under the NativePlayer.class lock, and
     * PlayerThread polls them to decide whether to read, wait or exit.
     */
    public volatile boolean isStop = false;
    public volatile boolean isPlaying = false;
    public volatile boolean isPause = false;

    // 声音流类型,默认为音乐流
    public static int audioStreamType = AudioManager.STREAM_MUSIC;

    // 播放采样频率
    public static int sampleRateInHz = 24000;

    // 每个声道样本的编码位数，16bit
    public static int BITS_PER_CHANNEL = 16;
    // 每字节的位数，为8bit
    public static int BITS_PER_BYTE = 8;
    //处理声音的通道，一般是单通道
    public static int CHANNEL_PER_FRAME = 1;

    // AudioTrack播放时使用的参数，代表播放声音文件的声道，CHANNEL_OUT_MONO，单声道
    public static int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    //AudioTrack播放时使用的参数，代表读取文件的默认格式，ENCODING_PCM_16BIT
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    // 缓存1s音频数据的百分比
    public static float packetBufferTimePercent = 0.2f;

    /**
     * Counted in samples, not bytes, so at 24000 Hz mono one full read of 9600 samples holds 0.4 s
     * of audio.
     */
    public static int READ_BUFFER_SIZE = 9600;

    public SampleReader sampleReader;

    /**
     * With all three flags false, the thread's inner loop waits until start() or resume() sets
     * isPlaying.
     */
    private void resetFlags(){
        isPlaying = false;
        isStop = false;
        isPause = false;
    }

    private void startPlayerThread(){
        playerThread = new Thread(new PlayerThread(), "NativePlayerThread");
        playerThread.start();
    }

    private void createAudioTrack(){
        // The track's buffer is only the minimum streaming size, so the thread's blocking writes
        // are held back to roughly the playback rate.
        int bufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        audioTrack = new AudioTrack(
                audioStreamType,
                sampleRateInHz,
                channelConfig,
                audioFormat, bufferSizeInBytes, AudioTrack.MODE_STREAM);
    }

    private void releaseAudioTrack() {
        try {
            // release() is called only on a track that finished initializing; any throwable is
            // printed and otherwise ignored.
            if (audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                audioTrack.release();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Only drops the references; releasing the track is left to releaseAudioTrack(), which stop()
     * calls first.
     */
    public void destroy(){
        playerThread = null;
        audioTrack = null;
    }

    public int getCurrentTimeMills(){
        int currentTime = 0;
        try {
            if(audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                // For example, a head position of 36000 frames, a base of 12000 and a rate of
                // 24000 Hz give 24000 * 1000 / 24000 = 1000 ms, and the seek offset is then added;
                // if the track throws, the method returns 0.
                currentTime =  (int)((audioTrack.getPlaybackHeadPosition() - audioTrackBaseHeadPosition) * 1000.0f / sampleRateInHz);
                currentTime += seekBaseMillsTime;
            }
        } catch (Throwable t2) {
        }
        return currentTime;
    }

    public int getDuration(){
        return duration * 1000;
    }

    /**
     * Must run before prepare(), because the player thread reads from sampleReader;
     * setSampleRate() should come first so that the reader and the track get the same rate.
     */
    public boolean init(){
        Log.d(TAG, "init");
        sampleReader = new AudioReader();
        sampleReader.init(packetBufferTimePercent, sampleRateInHz);
        resetFlags();
        seekBaseMillsTime = 0;
        audioTrackBaseHeadPosition = 0;
        return true;
    }

    /**
     * Once isPause is true the thread stops pulling samples, so no reader data is used up while
     * paused.
     */
    public void pause() {
        Log.d(TAG, "pause");
        if (isPause || isStop)
        {
            return;
        }
        synchronized (NativePlayer.class) {
            try {
                if(audioTrack != null) {
                    audioTrack.pause();
                }
            } catch (Throwable t1) {
            }
            isPlaying = false;
            isPause = true;
            isStop = false;
        }
    }

    /**
     * Resets the flags before the thread starts, so the thread cannot write before start() is
     * called.
     */
    public void prepare(){
        Log.d(TAG, "prepare");
        resetFlags();
        createAudioTrack();
        startPlayerThread();
    }
    public void resume() {
        Log.d(TAG, "resume");
        // Works only from the paused state; a stopped player stays stopped.
        if (!isPause || isStop)
        {
            return;
        }
        synchronized (NativePlayer.class) {
            try {
                if(audioTrack != null) {
                    audioTrack.play();
                }
            } catch (Throwable t1) {
            }
            isPlaying = true;
            isPause = false;
            isStop = false;
        }
    }

    public void setAudioStreamType(int streamType)
    {
        audioStreamType = streamType;
    }

    public void setListener(NativePlayerListener listener) {
        this.listener = listener;
    }

    public void setSampleRate(int sampleRate) {
        sampleRateInHz = sampleRate;
    }

    /**
     * Unlike resume(), this does not check the current flags, and it calls play() whatever the
     * state.
     */
    public void start() {
        Log.d(TAG, "start");
        synchronized (NativePlayer.class) {
            try {
                if(audioTrack != null) {
                    audioTrack.play();
                }
            } catch (Throwable t1) {
            }
            isPlaying = true;
            isPause = false;
            isStop = false;
        }
    }

    /**
     * If no track was created, this returns before setting isStop, so the thread is not told to
     * end.
     */
    public void stop() {
        if (isStop){
            return;
        }

        if(audioTrack == null) {
            return;
        }
        try {
            if(audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                audioTrack.stop();
            }
        } catch (Throwable t1) {
            t1.printStackTrace();

        }
        isPlaying = true;
        isPause = false;
        // isStop ends the thread's outer loop; the join below waits for the thread to destroy the
        // reader before the track is released.
        isStop = true;
        try {
            Log.i(TAG, "join playerThread....");
            if (playerThread != null) {
                playerThread.join();
                playerThread = null;
            }
            Log.i(TAG, " playerThread ended....");
        } catch (Throwable t2) {
            t2.printStackTrace();
        }
        releaseAudioTrack();
        destroy();
    }

    /**
     * Drops the audio queued in the track and in the reader but keeps the track and the thread
     * alive, so playback can go on with new data.
     */
    public void fakeStop()
    {
        if (isStop || isStop) {
            return;
        }

        if(audioTrack == null) {
            return;
        }

        try {
            if(audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                audioTrack.flush();
                if (sampleReader != null)
                    sampleReader.clear();
                // A paused track is restarted here, and isPlaying is set below so the thread's
                // inner loop does not stall.
                if (isPause)
                {
                    audioTrack.play();  // 为了保证播放流程
                }
            }
        } catch (Throwable t1) {
            t1.printStackTrace();
        }
        isPlaying = true;
        isPause = false;
        isStop = false;
    }

    public int getSampleRate(){
        return sampleRateInHz;
    }

    // 设置左右声道大小
    public int setStereoVolume(float left, float right){
        // Returns 0 when there is no track or the call throws.
        int res = 0;
        try {
            if (audioTrack != null)
                res = audioTrack.setStereoVolume(left, right);
        } catch (Throwable t1){
            t1.printStackTrace();
        }
        return res;
    }

    public void prepare(float left, float right)
    {
        // The volume is set after the thread has started, which is safe because the thread writes
        // nothing until start().
        prepare();
        if (audioTrack != null)
            audioTrack.setStereoVolume(left, right);
    }

    public class PlayerThread implements Runnable{
        public short[] samples;
        @Override
        public void run()
        {
            Log.i(TAG, "start Native player thread...");
            // prepare() resets isPlaying before this thread starts, so the first buffer waits in
            // the inner loop until start() or resume() is called.
            try{
                samples = new short[READ_BUFFER_SIZE];
                // These single-element arrays are out-parameters that readSamples() fills along
                // with the samples.
                int[] skip_size = new int[1];
                float[] last_speech_time = new float[1];
                float[] description = new float[1];
                String[] speech_id = new String[1];

                while (!isStop)
                {
                    int readBufferSize;
                    // Cleared before each read so that values from the last packet cannot trigger
                    // the callbacks again.
                    skip_size[0] = 0;
                    last_speech_time[0] = 0.0f;
                    description[0] = 0.0f;

                    if (isPause)
                    {
                        readBufferSize = -2;
                    }else
                    {
                        readBufferSize = sampleReader.readSamples(samples, skip_size, last_speech_time, description, speech_id);
                    }

                    // -2 means wait, so the thread sleeps 10 ms and polls again. A progress value
                    // of 1.0 or a negative description is still sent to the listener even though
                    // there are no samples.
                    if (readBufferSize == -2) //暂停或没有播放数据，不用退出
                    {
                        try {
                            if (listener != null && last_speech_time[0] == 1.0f){
                                listener.onSpeechProgressChanged(speech_id[0], last_speech_time[0]);
                            }

                            if (listener != null && description[0] < 0.0f)
                                listener.onSpeechFinish(speech_id[0]);

                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }else if (readBufferSize < 0){ // 出错
                        break;
                    }

                    // Spins with yield() until isPlaying is true. The buffer is written once, and
                    // the loop is left even if the track is gone, which drops that buffer.
                    while (true){
                        boolean tmp_play;
                        synchronized (NativePlayer.class) {
                            tmp_play = isPlaying;
                        }
                        if (tmp_play){
                            if (audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                                //判断是否有位移偏移
                                if (skip_size[0] > 0) {
                                    // 有偏移的时候, 将偏移的距离用0填充
                                    short[] seek_samples = new short[skip_size[0] + readBufferSize];
                                    System.arraycopy(samples, 0, seek_samples, skip_size[0], readBufferSize);
                                    audioTrack.write(seek_samples, 0, skip_size[0] + readBufferSize);
                                } else {
                                    // 播放音频
                                    audioTrack.write(samples, 0, readBufferSize);
                                }

                                // The callbacks fire after the write: a description of 1.0 marks
                                // the start, any nonzero value sends progress, and a negative
                                // value also sends finish.
                                if (listener != null && description[0] != 0.0f) {
                                    if (description[0] == 1.0f) {
                                        listener.onSpeechStart(speech_id[0]);
                                    }

                                    listener.onSpeechProgressChanged(speech_id[0], last_speech_time[0]);

                                    if (description[0] < 0.0f) // 需要通知回调
                                        listener.onSpeechFinish(speech_id[0]);
                                }
                            }
                            break;
                        }
                        Thread.yield();
                    }
                }
                // Reached only when the loop exits, so init() must create a new reader before the
                // next prepare().
                sampleReader.destory();
            } catch(Error e){
                e.printStackTrace();
            }
            samples = null;
            Log.i(TAG, "end Native player thread...");
        }

    }
}
