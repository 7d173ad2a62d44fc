/*
 * Bottom sheet dialog for listening mode that lets the user set the speech speed on a seek bar,
 * pick a woman or man voice, open a timer picker and exit listening. onCreate inflates the layout,
 * finds the views and then fills them from the JDAudioPlayerManager passed in, so its speed string
 * must parse as a float. Speed and voice changes are written straight to the player and then
 * reported through OnListenSettingListener.onListenReset. Timer picks from ListenTimerDialog are
 * forwarded as onTimerClick. The host drives the countdown display through onListenTick,
 * onListenFinish and onListenExit, which switch between the trial text for non-VIP users and the
 * running-timer label for VIP users.
 */
package org.geometerplus.android.fanleui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.jdaudioplayer.JDAudioEnum;
import com.dravitro.baselibrary.jdaudioplayer.JDAudioPlayerManager;
import com.dravitro.baselibrary.style.Style;
import com.dravitro.baselibrary.widget.DrawableCenterTextView;

import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

/**
 * 功能描述:听书设置，语速，音色，定时
 */

public class ListenSettingDialog extends BaseDialog implements View.OnClickListener,
        ListenTimerDialog.OnItemTimerClickListener {

    private LinearLayout layoutTry;
    private RelativeLayout layoutTimer;
    private TextView tryTime;
    private TextView timerVip;
    private SeekBar speedBar;
    private RadioGroup voiceGroup;
    private RadioButton womanButton;
    private RadioButton manButton;
    private DrawableCenterTextView timerNow;
    private TextView timerSet;
    private TextView timerExit;

    private JDAudioPlayerManager audioPlayer;
    private ListenTimerDialog timerDialog;
    /**
     * The speed range is mapped onto seek bar progress 0 to 100 as (speed - 0.5) / 1.5 * 100, so
     * 0.5 maps to 0, 1.25 to 50 and 2.0 to 100.
     */
    private final float maxSpeed = 2.0F;
    private final float minSpeed = 0.5F;
    private OnListenSettingListener listener;

    /**
     * Only stores the player here; the views are created later, in onCreate.
     */
    public ListenSettingDialog(Context context, JDAudioPlayerManager audioPlayer) {
        super(context, R.style.style_default_slide_dialog);
        this.audioPlayer = audioPlayer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_listen_setting);
        setGravity(Gravity.BOTTOM);
        initViews();
        bindData();
    }

    private void initViews() {
        layoutTry = (LinearLayout) findViewById(R.id.layout_try);
        layoutTimer = (RelativeLayout) findViewById(R.id.layout_timer);
        tryTime = (TextView) findViewById(R.id.tv_try_time);
        timerVip = (TextView) findViewById(R.id.tv_timer_vip);
        speedBar = (SeekBar) findViewById(R.id.sb_speed);
        voiceGroup = (RadioGroup) findViewById(R.id.rg_voice);
        womanButton = (RadioButton) findViewById(R.id.rb_voice_woman);
        manButton = (RadioButton) findViewById(R.id.rb_voice_man);
        timerNow = (DrawableCenterTextView) findViewById(R.id.tv_timer_now);
        timerSet = (TextView) findViewById(R.id.tv_timer_set);
        timerExit = (TextView) findViewById(R.id.tv_timer_exit);

        speedBar.setOnSeekBarChangeListener(new OnSpeedSeekBarChangeListener());
        voiceGroup.setOnCheckedChangeListener(new VoiceCheckedListener());

        findViewById(R.id.tv_timer_set).setOnClickListener(this);
        findViewById(R.id.tv_timer_now).setOnClickListener(this);
        findViewById(R.id.tv_timer_exit).setOnClickListener(this);
    }

    private void bindData() {
        // Non-VIP users see the VIP tag on the timer and the trial countdown row; VIP users see
        // neither.
        timerVip.setVisibility(SPConfig.isVip()? View.GONE: View.VISIBLE);
        layoutTry.setVisibility(SPConfig.isVip()? View.GONE: View.VISIBLE);
        // The player holds the speed as a string. For "1.0" the bar gets (1.0 - 0.5) / 1.5 * 100 =
        // 33.33, which the int cast truncates to 33.
        float speed = Float.parseFloat(audioPlayer.getVoiceSpeed());
        speedBar.setProgress((int) (((speed - minSpeed) / (maxSpeed - minSpeed)) * 100));
        // Any voice other than WOMAN checks the man button. Because the group listener was
        // attached in initViews, checking a button here also runs VoiceCheckedListener, which
        // writes the same voice back and calls onListenReset if a listener is already set.
        if (audioPlayer.getVoiceTim() == JDAudioEnum.WOMAN) {
            womanButton.setChecked(true);
        } else {
            manButton.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Setting a timer is open to VIP users only; other users are routed to the open-VIP screen
        // instead.
        if (v.getId() == R.id.tv_timer_set) {
            if (SPConfig.isVip()) {
                showTimerDialog();
            } else {
                ARouter.getInstance().build("/app/activity/OpenVipActivity").navigation();
            }
        }
        // The running-timer label opens the picker without a VIP check; it is only made visible in
        // the VIP branch of onListenTick.
        if (v.getId() == R.id.tv_timer_now) {
            showTimerDialog();
        } else if (v.getId() == R.id.tv_timer_exit) {
            // Exit acts only when a listener is set: it notifies the host, restores the timer row
            // and closes this dialog.
            if (listener != null) {
                listener.onListenExit();
                onListenExit();
                dismiss();
            }
        }
    }

    /** 显示定时弹框 */
    private void showTimerDialog() {
        // A new picker is built on every open, so each time it reloads the options and the saved
        // selection.
        timerDialog = new ListenTimerDialog(mContext);
        timerDialog.setOnItemTimerClickListener(this);
        timerDialog.show();
    }

    /** 听书倒计时回调 */
    public void onListenTick(long seconds) {
        // These view updates rely on onCreate having run. Non-VIP users get the trial text
        // updated; VIP users get the running-timer label shown in place of the timer button row.
        // The visibility checks only switch views that are not already in the wanted state.
        if (!SPConfig.isVip()) {
            tryTime.setText(mContext.getString(R.string.listen_setting_remain_time) + " " + TimeUtil.formatTime4(seconds));
        } else {
            timerNow.setText(TimeUtil.formatTime4(seconds));

            if (timerNow.getVisibility() == View.GONE) timerNow.setVisibility(View.VISIBLE);
            if (layoutTimer.getVisibility() == View.VISIBLE) layoutTimer.setVisibility(View.GONE);
        }
    }

    /** 听书倒计时结束 */
    public void onListenFinish() {
        // When the countdown ends, non-VIP users see a remaining time of 0, and VIP users get the
        // timer button row back.
        if (!SPConfig.isVip()) {
            tryTime.setText(mContext.getString(R.string.listen_setting_remain_time) + " 0");
        } else {
            if (timerNow.getVisibility() == View.VISIBLE) timerNow.setVisibility(View.GONE);
            if (layoutTimer.getVisibility() == View.GONE) layoutTimer.setVisibility(View.VISIBLE);
        }
    }

    /** 听书倒计时退出 */
    public void onListenExit() {
        // Only VIP views change here; the trial text for non-VIP users is left as it was.
        if (SPConfig.isVip()) {
            if (timerNow.getVisibility() == View.VISIBLE) timerNow.setVisibility(View.GONE);
            if (layoutTimer.getVisibility() == View.GONE) layoutTimer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTimerClick(long millisecond) {
        // Every pick is forwarded, including 0, before the views are adjusted.
        if (listener != null) {
            listener.onTimerClick(millisecond);
        }

        // 关闭定时
        if (millisecond == 0) {
            if (timerNow.getVisibility() == View.VISIBLE) {
                timerNow.setVisibility(View.GONE);
            }

            if (layoutTimer.getVisibility() == View.GONE) {
                layoutTimer.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void show() {
        // The theme is applied after super.show so the views exist, and it is reapplied on every
        // show so the colors follow the current reading theme.
        super.show();
        applyTheme();
    }

    private void applyTheme() {
        boolean isNight = ThemeStyle.getStyle() == Style.DARK;
        int textColor = isNight ? mContext.getResources().getColor(R.color.color_59ffffff) : mContext.getResources().getColor(R.color.black);
        Drawable progressDrawable = mContext.getResources().getDrawable(isNight ? R.drawable.reader_setting_light_seekbar_progress_black : R.drawable.reader_setting_light_seekbar_progress_white);
        // A newly loaded progress drawable has no bounds yet, so the old bounds are copied onto it
        // to keep the bar drawn at the same size.
        Rect bounds = speedBar.getProgressDrawable().getBounds();
        speedBar.setProgressDrawable(progressDrawable);
        speedBar.getProgressDrawable().setBounds(bounds);
        tryTime.setTextColor(textColor);
        ((TextView)findViewById(R.id.tv_speed)).setTextColor(textColor);
        ((TextView)findViewById(R.id.tv_slow)).setTextColor(textColor);
        ((TextView)findViewById(R.id.tv_fast)).setTextColor(textColor);
        ((TextView)findViewById(R.id.tv_voice)).setTextColor(textColor);
        womanButton.setBackgroundResource(isNight ? R.drawable.shape_listen_mode_voice_selector_night : R.drawable.shape_listen_mode_voice_selector_light);
        manButton.setBackgroundResource(isNight ? R.drawable.shape_listen_mode_voice_selector_night : R.drawable.shape_listen_mode_voice_selector_light);
        womanButton.setTextColor(getContext().getResources().getColorStateList(isNight ? R.color.color_listen_mode_voice_selector_night : R.color.color_listen_mode_voice_selector_light));
        manButton.setTextColor(getContext().getResources().getColorStateList(isNight ? R.color.color_listen_mode_voice_selector_night : R.color.color_listen_mode_voice_selector_light));
        timerSet.setBackgroundResource(isNight ? R.drawable.shape_4_stroke_1_1fffffff_color_00000000 : R.drawable.shape_4_stroke_1_59000000_color_00000000);
        timerExit.setBackgroundResource(isNight ? R.drawable.shape_4_stroke_1_1fffffff_color_00000000 : R.drawable.shape_4_stroke_1_59000000_color_00000000);
        timerSet.setTextColor(textColor);
        timerExit.setTextColor(textColor);
        findViewById(R.id.layout_container).setBackgroundColor(ThemeStyle.getThemeColor());
    }

    public class OnSpeedSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Speed is written only when the drag ends. For example, progress 50 gives 0.5 * 1.5 +
            // 0.5 = 1.25, stored as the string "1.25".
            float process = (float) seekBar.getProgress() / 100;
            audioPlayer.setVoiceSpeed((process * (maxSpeed - minSpeed) + minSpeed) + "");
            if (listener != null) {
                listener.onListenReset();
            }
        }
    }

    class VoiceCheckedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any checked id other than the woman button sets MAN.
            if(checkedId == R.id.rb_voice_woman){
                audioPlayer.setVoiceTim(JDAudioEnum.WOMAN);
            }else {
                audioPlayer.setVoiceTim(JDAudioEnum.MAN);
            }

            if (listener != null) {
                listener.onListenReset();
            }
        }
    }

    /**
     * The listener may stay null; every call to it is guarded, and without one the exit button
     * does nothing.
     */
    public void setOnListenSettingListener(OnListenSettingListener listener) {
        this.listener = listener;
    }

    /**
     * onTimerClick receives the value of the picked timer entry, onListenReset follows each speed
     * or voice change, and onListenExit follows the exit button.
     */
    public interface OnListenSettingListener {
        void onTimerClick(long millisecond);
        void onListenReset();
        void onListenExit();
    }
}
