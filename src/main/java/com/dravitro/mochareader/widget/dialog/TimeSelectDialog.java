/*
 * Shows a bottom-sheet date wheel that starts on today's date. When OK is tapped, it reports the
 * chosen year, month and day through SelectTimeCallBackListener. The constructor does all setup
 * through initDialog; cancel dismisses, while OK leaves dismissal to the caller.
 */
package com.dravitro.mochareader.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.mochareader.R;

/**
 * 选择时间
 */
public class TimeSelectDialog extends Dialog implements View.OnClickListener {

    View contentView;
    private Activity activity;
    private TextView cancelText, okText;
    private WheelDatePicker datePicker;
    SelectTimeCallBackListener timeListener;

    /**
     * 构造函数
     *
     * @param context
     */
    public TimeSelectDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
        initDialog(activity);
    }

    public void initDialog(Activity activity) {
        Window window = getWindow();
        // Requested before setContentView, because Android refuses window features once content is
        // set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_setting_time, null);
        setContentView(contentView);

        okText = (TextView) contentView.findViewById(R.id.t_time_ok);
        cancelText = (TextView) contentView.findViewById(R.id.t_time_cancel);
        okText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // Looked up through the dialog after setContentView, which is what lets findViewById reach
        // the inflated layout.
        datePicker = (WheelDatePicker) super.findViewById(R.id.wheel_date);
        datePicker.setVisibleItemCount(5);
        // The current time is formatted and split on hyphens, and the code reads part 0 as the
        // year, part 1 as the month and part 2 as the day. The format must therefore put those
        // three numbers first, in that order, or parseInt or the indexing fails.
        String nowTime = TimeUtils.getNowString(TimeUtils.format5);
        String[] split = nowTime.split("-");
        // The last year on the wheel is the current one, so no later year can be picked. parseInt
        // drops leading zeros, so a month part of 07 selects 7.
        datePicker.setYearEnd(Integer.parseInt(split[0]));
        datePicker.setSelectedYear(Integer.parseInt(split[0]));
        datePicker.setSelectedMonth(Integer.parseInt(split[1]));
        datePicker.setSelectedDay(Integer.parseInt(split[2]));
        datePicker.setSelectedItemTextColor(activity.getResources().getColor(R.color.color_333));
        datePicker.setItemTextColor(activity.getResources().getColor(R.color.text_99));
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Bottom gravity, full display width, slide animation and a transparent background; the
        // width is applied only by setAttributes at the end.
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        //设置动画
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.t_time_cancel:
                dismiss();
                break;
            case R.id.t_time_ok:
                if (timeListener != null){
                    // Reads the wheel's current values at tap time, so the caller gets whatever is
                    // selected when OK is pressed.
                    timeListener.selectTime(datePicker.getCurrentYear(), datePicker.getCurrentMonth(), datePicker.getCurrentDay());
                }
                break;
        }
    }

    public void setSelectTimeCallBackListener(SelectTimeCallBackListener listener) {
        this.timeListener = listener;
    }

    /*
    自定义接口，在点击事件的时候触发回调
     */
    public interface SelectTimeCallBackListener {
        void selectTime(int year, int month, int day);
    }
}
