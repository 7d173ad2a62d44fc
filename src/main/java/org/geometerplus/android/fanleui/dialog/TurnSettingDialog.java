/*
 * Bottom settings panel for automatic page turning. It changes the speed in steps of one between 1
 * and 20, starting at 10, and switches between OVER and FLIP modes, passing each change straight
 * to TurnPlayerManager. Any speed or mode change sets speedChanged, and the next dismiss calls the
 * listener's onTurnReset once and clears the flag. The trial-time row appears only for non-VIP
 * users, and the owner pushes the remaining time in through onTurnTick and onTurnFinish. show
 * reapplies day or night colors each time, and the exit button calls onTurnExit and closes only
 * when a listener is set.
 */
package org.geometerplus.android.fanleui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.style.Style;

import org.geometerplus.android.fanleui.turnplayer.TurnMode;
import org.geometerplus.android.fanleui.turnplayer.TurnPlayerManager;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

/**
 * 翻书设置弹窗
 */

public class TurnSettingDialog extends BaseDialog implements View.OnClickListener {

    private ImageButton reduceButton;
    private ImageButton addButton;
    private RadioGroup turnGroup;
    private RadioButton overButton;
    private RadioButton flipButton;
    private TextView speedView;
    private LinearLayout tryLayout;
    private TextView tryTimeView;
    private TextView exitView;

    /**
     * This is the displayed value; the manager gets a speed only when the user changes it here.
     */
    private long currentSpeed = 10;
    private long maxSpeed = 20;
    private long minSpeed = 1;
    /**
     * Set by any speed or mode change, and cleared in dismiss after the reset callback.
     */
    private boolean speedChanged;
    private TurnPlayerManager playerManager;
    /**
     * Optional listener; without it, exit taps do nothing and dismiss triggers no reset.
     */
    private OnTurnSettingListener turnListener;

    public TurnSettingDialog(Context context, TurnPlayerManager manager) {
        super(context, R.style.style_default_slide_dialog);
        this.playerManager = manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_turn_setting);
        setGravity(Gravity.BOTTOM);
        bindViews();
        // The speed label and trial row are set once here; colors wait for show.
        refreshView();
    }

    private void bindViews() {
        tryLayout = findViewById(R.id.layout_try);
        tryTimeView = findViewById(R.id.tv_try_time);
        reduceButton = findViewById(R.id.ib_speed_reduce);
        addButton = findViewById(R.id.ib_speed_add);
        speedView = findViewById(R.id.tv_speed_size);
        turnGroup = findViewById(R.id.rg_turn);
        overButton = findViewById(R.id.rb_turn_over);
        flipButton = findViewById(R.id.rb_turn_flip);
        exitView = findViewById(R.id.tv_turn_exit);

        reduceButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        turnGroup.setOnCheckedChangeListener(new ModeChangeListener());
        // The listener goes on the same view as exitView, found again by id.
        findViewById(R.id.tv_turn_exit).setOnClickListener(this);
    }

    private void refreshView() {
        speedView.setText(currentSpeed + "");
        // VIP users never see the trial-time row.
        tryLayout.setVisibility(SPConfig.isVip() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_turn_exit) {
            // The dialog closes only when a listener took the exit.
            if (turnListener != null) {
                turnListener.onTurnExit();
                dismiss();
            }
        } else if (v.getId() == R.id.ib_speed_reduce) {
            // At speed 1, 1 - 1 = 0 is below minSpeed, so the tap is ignored; at 20 the add button
            // is ignored the same way.
            if (currentSpeed - 1 >= minSpeed) {
                currentSpeed -= 1;
                applySpeed(currentSpeed);
            }
        } else if (v.getId() == R.id.ib_speed_add) {
            if (currentSpeed + 1 <= maxSpeed) {
                currentSpeed += 1;
                applySpeed(currentSpeed);
            }
        }
    }

    @Override
    public void dismiss() {
        // The reset fires before the dialog closes, and at most once per batch of changes because
        // the flag is cleared right after.
        if (turnListener != null && speedChanged) {
            turnListener.onTurnReset();
        }
        speedChanged = false;
        super.dismiss();
    }

    private void applySpeed(long speed){
        speedView.setText(speed + "");
        // Each step reaches the manager at once, without waiting for the dialog to close.
        playerManager.setTurnSpeed(speed);
        speedChanged = true;
    }

    /**
     * The owner calls this with the remaining trial time in milliseconds, formatted by
     * TimeUtil.formatTime4; tryTimeView is bound only once onCreate has run.
     */
    public void onTurnTick(long millisUntilFinished) {
        tryTimeView.setText(mContext.getString(R.string.listen_setting_remain_time) + " " + TimeUtil.formatTime4(millisUntilFinished));
    }

    public void onTurnFinish() {
        // Once the trial is over, a fixed " 0" replaces the formatted time.
        tryTimeView.setText(mContext.getString(R.string.listen_setting_remain_time) + " 0");
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on first display, so the views exist before the colors are
        // set.
        applyTheme();
    }

    private void applyTheme(){
        boolean isDarkStyle = ThemeStyle.getStyle() == Style.DARK; // 背景样式是白天模式还是黑夜模式

        int fontColor;
        if (isDarkStyle) {
            fontColor = mContext.getResources().getColor(R.color.color_59ffffff);
        } else {
            fontColor = mContext.getResources().getColor(R.color.color_cc000000);
        }

        reduceButton.setBackgroundResource(isDarkStyle ? R.drawable.reader_font_bg_selector_black: R.drawable.reader_font_bg_selector_white);
        reduceButton.setImageResource(isDarkStyle ? R.drawable.icon_reader_font_reduce_black: R.drawable.icon_reader_font_reduce_white);
        addButton.setBackgroundResource(isDarkStyle ? R.drawable.reader_font_bg_selector_black: R.drawable.reader_font_bg_selector_white);
        addButton.setImageResource(isDarkStyle ? R.drawable.icon_reader_font_add_black: R.drawable.icon_reader_font_add_white);
        speedView.setTextColor(getContext().getResources().getColor(isDarkStyle ? R.color.color_59ffffff: R.color.color_cc000000));
        overButton.setBackgroundResource(isDarkStyle ? R.drawable.shape_listen_mode_voice_selector_night : R.drawable.shape_listen_mode_voice_selector_light);
        flipButton.setBackgroundResource(isDarkStyle ? R.drawable.shape_listen_mode_voice_selector_night : R.drawable.shape_listen_mode_voice_selector_light);
        overButton.setTextColor(getContext().getResources().getColorStateList(isDarkStyle ? R.color.color_listen_mode_voice_selector_night : R.color.color_listen_mode_voice_selector_light));
        flipButton.setTextColor(getContext().getResources().getColorStateList(isDarkStyle ? R.color.color_listen_mode_voice_selector_night : R.color.color_listen_mode_voice_selector_light));
        exitView.setBackgroundResource(isDarkStyle ? R.drawable.shape_4_stroke_1_1fffffff_color_00000000 : R.drawable.shape_4_stroke_1_59000000_color_00000000);
        exitView.setTextColor(mContext.getResources().getColor(isDarkStyle ? R.color.color_59ffffff: R.color.black));
        tryTimeView.setTextColor(fontColor);
        ((TextView) findViewById(R.id.tv_speed_label)).setTextColor(fontColor);
        ((TextView) findViewById(R.id.tv_turn_label)).setTextColor(fontColor);
        // The panel background follows the reader's current theme color.
        findViewById(R.id.layout_container).setBackgroundColor(ThemeStyle.getThemeColor());

    }

    public void setOnTurnSettingListener(OnTurnSettingListener listener){
        this.turnListener = listener;
    }

    /**
     * Inner class, so it can reach playerManager and speedChanged directly.
     */
    class ModeChangeListener implements RadioGroup.OnCheckedChangeListener {

        private ModeChangeListener() {
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any checked id other than rb_turn_over selects FLIP.
            if(checkedId == R.id.rb_turn_over){
                playerManager.setTurnMode(TurnMode.OVER);
            } else {
                playerManager.setTurnMode(TurnMode.FLIP);
            }
            // A mode change sets the same flag as a speed change, so it also triggers onTurnReset
            // on dismiss.
            speedChanged = true;
        }
    }

    /**
     * Callbacks to the owner: onTurnExit for the exit button, and onTurnReset when a dialog with
     * pending changes is dismissed.
     */
    public interface OnTurnSettingListener {
        void onTurnExit();
        void onTurnReset();
    }

}
