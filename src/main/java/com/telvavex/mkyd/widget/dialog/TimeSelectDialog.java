/*
 * Shows a bottom-anchored dialog with a wheel date picker. The picker starts on a given year,
 * month and day, and its last year is the start year plus yearRange. Tapping OK passes the
 * picker's current year, month and day to an optional callback without dismissing; Cancel only
 * dismisses.
 */
package com.telvavex.mkyd.widget.dialog;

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
import com.telvavex.mkyd.R;

public class TimeSelectDialog extends Dialog implements View.OnClickListener {

    private TextView okText;
    private TextView cancelText;

    private WheelDatePicker datePicker;
    private Activity activity;

    /**
     * Number of years added to the start year to get the picker's last selectable year; 0 makes
     * the start year the last one.
     */
    private int yearRange=0;//y年开始的年份范围
    /**
     * Expected to hold year, month and day as numeric strings at indexes 0, 1 and 2.
     */
    private String[] dateParts;

    SelectTimeCallBackListener callback;

    View contentView;

    public TimeSelectDialog(@NonNull Activity activity,int yearRange,String[] dateParts) {
        super(activity);
        this.activity=activity;
        this.yearRange=yearRange;
        // Fields are set before initDialog because it reads yearRange and dateParts; the field
        // initialiser for yearRange has already run by then and is overwritten here.
        this.dateParts=dateParts;
        initDialog(activity);
    }

    public TimeSelectDialog(@NonNull Activity activity) {
        // Defaults to the current time formatted with format5 and split on "-", with no extra
        // years, so the picker ends at the current year.
        this(activity,0, TimeUtils.getNowString(TimeUtils.format5).split("-"));
    }

    public void initDialog(Activity context){
        Window window=getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        contentView= LayoutInflater.from(context).inflate(R.layout.layout_setting_time,null);

        setContentView(contentView);
        okText=contentView.findViewById(R.id.t_time_ok);
        cancelText=contentView.findViewById(R.id.t_time_cancel);
        okText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        datePicker=(WheelDatePicker)findViewById(R.id.wheel_date);
        datePicker.setVisibleItemCount(5);
        if(yearRange!=0){
        }
        // For example, a start year Y with yearRange 5 gives an end year of Y+5.
        datePicker.setYearEnd(Integer.parseInt(dateParts[0])+yearRange);
        datePicker.setSelectedYear(Integer.parseInt(dateParts[0]));
        datePicker.setSelectedMonth(Integer.parseInt(dateParts[1]));
        // parseInt throws NumberFormatException on non-numeric parts, and fewer than three parts
        // throws ArrayIndexOutOfBoundsException.
        datePicker.setSelectedDay(Integer.parseInt(dateParts[2]));
        datePicker.setSelectedItemTextColor(context.getResources().getColor(R.color.color_text1));
        datePicker.setItemTextColor(context.getResources().getColor(R.color.color_text3));

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is anchored to the bottom edge and stretched to the display width below.
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View windowView = window.getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
    }



    public void showDialog(){
        this.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.t_time_cancel:
                dismiss();
                break;
            case R.id.t_time_ok:
                if(null!=callback){
                    // The dialog stays open after this call; closing it is left to the caller or
                    // to Cancel.
                    callback.selectTime(datePicker.getCurrentYear(),datePicker.getCurrentMonth(),datePicker.getCurrentDay());
                }
                break;
            default:
                break;
        }
    }

    public interface SelectTimeCallBackListener{
        void selectTime(int year,int month,int day);
    }

    public void setSelectTimeCallBackListener(SelectTimeCallBackListener callBackListener){
        this.callback=callBackListener;
    }
}
