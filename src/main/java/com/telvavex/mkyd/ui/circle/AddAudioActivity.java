/*
 * Records a club radio clip from the microphone into an AAC file in the cache directory. A ticker
 * shows the elapsed time and stops the recording at MAX_SECONDS. The clip can be played back
 * through a MediaPlayer toggled by the audition checkbox, or deleted to record again. Publishing
 * first uploads the file through FileUploadPresenter. When the upload reports its URL in
 * setUpLoadResult, the clip is added to the club with its title and length in seconds. recorder,
 * player, audioFile and recording are shared by all these steps.
 */
package com.telvavex.mkyd.ui.circle;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.fileupload.FileUploadPresenter;
import com.dravitro.baselibrary.fileupload.FileUploadView;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

import java.io.File;
import java.io.IOException;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * 添加电台: the president records a radio clip for the club, listens to it, records it again if
 * need be, and publishes it with a title. The clip is uploaded first, then added to the club.
 */
@Route(path = "/app/activity/addAudio")
public class AddAudioActivity extends BaseActivity implements FileUploadView {
    /**
     * A clip may run at most this long, in seconds.
     */
    public static final int MAX_SECONDS = 600;
    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_start_recording)
    LinearLayout llStartRecording;
    @BindView(R.id.ll_re_record)
    LinearLayout llReRecord;
    @BindView(R.id.iv_voice_anim)
    ImageView ivVoiceAnim;
    @BindView(R.id.cb_audition)
    CheckBox cbAudition;
    @BindView(R.id.tv_audition)
    TextView tvAudition;
    @BindView(R.id.ll_audition)
    LinearLayout llAudition;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.iv_reading)
    ImageView ivReading;
    @BindView(R.id.tv_start_reading)
    TextView tvStartReading;
    @BindView(R.id.ll_start_reading)
    LinearLayout llStartReading;
    @BindView(R.id.ll_state)
    LinearLayout llState;

    private String clubId;
    /**
     * Non-null only between a successful start and stop, or until onDestroy releases it.
     */
    private MediaRecorder recorder;
    /**
     * Non-null exactly while a clip is playing; that is how a checkbox tap knows to stop instead
     * of start.
     */
    private MediaPlayer player;
    /**
     * Set when recording starts. It is cleared when the recorder fails to stop or when recording
     * again; publish and audition need it non-null.
     */
    private File audioFile;
    /**
     * Taken from elapsedRealtime, so changes to the wall clock do not affect the measured length.
     */
    private long recordStart;
    /**
     * Whole seconds, truncated; it is sent with the clip when publishing.
     */
    private long recordSeconds;
    private boolean recording;
    private FileUploadPresenter uploadPresenter;
    /**
     * Runs every 500 ms while recording. It shows the elapsed seconds and stops the recording once
     * they reach MAX_SECONDS, e.g. at 600 s the display reads the full length and stopRecording
     * runs instead of rescheduling.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - recordStart) / 1000;
            tvStartTime.setText(TimeUtils.secondToMinute(seconds));
            if (seconds >= MAX_SECONDS) {
                stopRecording();
            } else {
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_audio;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        // This activity is the FileUploadView, so upload results return through setUpLoadResult.
        uploadPresenter = new FileUploadPresenter(this, thisActivity);
        title_bar.setTitle("添加电台");
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickFinish();
        title_bar.addAction(new TitleBarLayout.TextAction("发布") {
            @Override
            public void performAction(View view) {
                publish();
            }
        });
        // The total-time label always shows the limit of MAX_SECONDS, not the clip's length.
        tvTotalTime.setText(TimeUtils.secondToMinute(MAX_SECONDS));
        showState(false);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Before a clip exists only the record button shows; afterwards listening and recording again.
     */
    private void showState(boolean hasClip) {
        llStartRecording.setVisibility(hasClip ? View.GONE : View.VISIBLE);
        llReRecord.setVisibility(hasClip ? View.VISIBLE : View.GONE);
        llAudition.setVisibility(hasClip ? View.VISIBLE : View.GONE);
        // The label and the animation follow the recording field, so recording must be updated
        // before this is called.
        tvStartReading.setText(recording ? "点击结束" : "点击录音");
        ivVoiceAnim.setVisibility(recording ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Toggles recording. Without the microphone permission it only requests it and returns, so
     * recording starts on a later tap.
     */
    public void recordingBtnClick() {
        if (recording) {
            stopRecording();
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // The request code 1 is passed with the permission request.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        startRecording();
    }

    /**
     * Stops any playback, deletes the current file and resets the length and time display back to
     * the pre-recording state.
     */
    public void reRecordBtnClick() {
        stopPlaying();
        if (audioFile != null) {
            audioFile.delete();
            audioFile = null;
        }
        recordSeconds = 0;
        tvStartTime.setText(TimeUtils.secondToMinute(0));
        showState(false);
    }

    public void auditimCbClick() {
        // With no clip, the checkbox's own toggle is undone so it never shows as playing.
        if (audioFile == null) {
            cbAudition.setChecked(false);
            return;
        }
        if (player != null) {
            stopPlaying();
            return;
        }
        // Prepares synchronously, then starts. On completion the player is released and the
        // checkbox and label reset.
        player = new MediaPlayer();
        try {
            player.setDataSource(audioFile.getAbsolutePath());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });
            player.prepare();
            player.start();
            cbAudition.setChecked(true);
            tvAudition.setText("停止试听");
        } catch (IOException e) {
            // A file that cannot be read releases the player and resets the checkbox, leaving no
            // half-started player.
            stopPlaying();
        }
    }

    private void startRecording() {
        // The timestamp in the name gives each recording its own file.
        audioFile = new File(getCacheDir(), "club_radio_" + System.currentTimeMillis() + ".aac");
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, format, encoder, output file, prepare, start;
        // setting them out of order throws.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            ToastUtils.showShort("录音失败");
            return;
        }
        // The flag and start time are set only after start succeeded, so stopRecording never
        // measures from a stale start.
        recording = true;
        recordStart = SystemClock.elapsedRealtime();
        handler.post(ticker);
        // Called with false while recording, so the audition and re-record controls stay hidden
        // until a clip exists.
        showState(false);
    }

    private void stopRecording() {
        // Removing the ticker first keeps it from calling stopRecording a second time.
        handler.removeCallbacks(ticker);
        recording = false;
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // e.g. a stop right after start. The clip is then discarded by clearing audioFile.
                recorder.stop();
            } catch (RuntimeException e) {
                audioFile = null;
            }
            recorder.release();
            recorder = null;
        }
        // Example: stopping 125,400 ms after start gives 125 seconds.
        recordSeconds = (SystemClock.elapsedRealtime() - recordStart) / 1000;
        // The clip controls appear only if a usable file survived the stop.
        showState(audioFile != null);
    }

    /**
     * Safe to call with nothing playing; it always resets the checkbox and label.
     */
    private void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
        }
        cbAudition.setChecked(false);
        tvAudition.setText("试听");
    }

    private void publish() {
        // The title is checked before the clip, so an empty title is reported first.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtils.showShort("请输入电台标题");
            return;
        }
        // Publishing during a recording is refused, because the file is not yet complete.
        if (audioFile == null || recording) {
            ToastUtils.showShort("请先录制电台");
            return;
        }
        // The upload result arrives asynchronously in setUpLoadResult; nothing is sent to the club
        // here.
        uploadPresenter.uploadHeadImgFile(AppConstants.File_Common, ".aac", audioFile.getAbsolutePath(), "", "");
    }

    @Override
    public void setUpLoadResult(boolean isSuccess, String url) {
        if (!isSuccess) {
            ToastUtils.showShort("上传失败，请稍后再试");
            return;
        }
        // The title is read from the field again at this point, so edits made during the upload
        // are what gets sent. The length goes as a string of seconds.
        ApiUtils.createclubradio(thisActivity, clubId, etContent.getText().toString().trim(), url, String.valueOf(recordSeconds),
                new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort("发布成功");
                        // The screen closes only once the club radio has been created; a failure
                        // keeps it open with the clip.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The ticker is removed before the recorder is released, so it cannot touch a destroyed
        // screen. A recorder still running is released without stop.
        handler.removeCallbacks(ticker);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        stopPlaying();
        super.onDestroy();
    }
}
