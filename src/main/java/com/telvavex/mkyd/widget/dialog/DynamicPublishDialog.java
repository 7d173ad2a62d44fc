/*
 * Shows a bottom sheet with five ways to publish a post plus cancel. A tap on a publish option
 * becomes one of the DYNAMIC_PUBLISH_* codes passed to DynamicPublishClickListener. The
 * constructor builds and styles the window through initDialog, and showDialog only shows it. The
 * listener is read on each tap, so it can be set before or after showing.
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

import com.telvavex.mkyd.R;

/**
 * 发表动态
 */
public class DynamicPublishDialog extends Dialog implements View.OnClickListener {

    View contentView;
    private Activity activity;
    private TextView cancelText, textText, cameraText,albumText,readingText,partyText;
    /**
     * Package-visible; while it is null, publish taps do nothing.
     */
    DynamicPublishClickListener clickListener;

    /**
     * 发表文字
     */
    public static final int DYNAMIC_PUBLISH_TEXT =0;

    /**
     * 发表相机
     */
    public static final int DYNAMIC_PUBLISH_CAMERA =1;

    /**
     * 发表相册
     */
    public static final int DYNAMIC_PUBLISH_ALBUM =2;

    /**
     * 发表阅读
     */
    public static final int DYNAMIC_PUBLISH_READING =3;

    /**
     * 发起读书会活动(起吧)
     */
    public static final int DYNAMIC_PUBLISH_PARTY =4;
    /**
     * 构造函数
     *
     * @param context
     */
    public DynamicPublishDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
        initDialog(activity);
    }

    public void initDialog(Activity activity) {
        Window window = getWindow();
        // Must precede setContentView, because Android rejects window features requested once
        // content exists.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_dynamic_publish_dialog, null);
        setContentView(contentView);

        cancelText = (TextView) contentView.findViewById(R.id.t_cancel);
        textText = (TextView) contentView.findViewById(R.id.t_text);
        cameraText = (TextView) contentView.findViewById(R.id.t_camera);
        albumText = (TextView) contentView.findViewById(R.id.t_album);
        readingText = (TextView) contentView.findViewById(R.id.t_reading);
        partyText = (TextView) contentView.findViewById(R.id.t_party);


        // All six text views route to the same onClick, which tells them apart by id.
        cancelText.setOnClickListener(this);
        textText.setOnClickListener(this);
        cameraText.setOnClickListener(this);
        albumText.setOnClickListener(this);
        readingText.setOnClickListener(this);
        partyText.setOnClickListener(this);

        // Back presses and outside touches also close the sheet.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // The attributes are edited here and applied only by setAttributes at the end. The width
        // becomes the full display width in pixels, so the sheet spans the screen at the bottom.
        WindowManager.LayoutParams wl = window.getAttributes();

        window.setGravity(Gravity.BOTTOM);

        Rect rect = new Rect();

        View view = window.getDecorView();

        view.getWindowVisibleDisplayFrame(rect);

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
    public void onClick(View v) {
        // Only cancel dismisses; the five publish options leave the dialog open, so the caller
        // must dismiss it.
        switch (v.getId()) {
            // Each id maps to one fixed code; for example, t_album sends 2 and t_party sends 4.
            // Callers should compare against the public constants rather than raw numbers.
            case R.id.t_text:
                if (clickListener != null) {
                    clickListener.dynamicPublishClick(DYNAMIC_PUBLISH_TEXT);
                }
                break;
            case R.id.t_camera:
                if (clickListener != null) {
                    clickListener.dynamicPublishClick(DYNAMIC_PUBLISH_CAMERA);
                }
                break;
            case R.id.t_album:
                if (clickListener != null) {
                    clickListener.dynamicPublishClick(DYNAMIC_PUBLISH_ALBUM);
                }
                break;

            case R.id.t_reading:
                if (clickListener != null) {
                    clickListener.dynamicPublishClick(DYNAMIC_PUBLISH_READING);
                }
                break;
            case R.id.t_party:
                if (clickListener != null) {
                    clickListener.dynamicPublishClick(DYNAMIC_PUBLISH_PARTY);
                }
                break;
            case R.id.t_cancel:
                dismiss();
                break;
        }
    }

    public void setDynamicPublishClickListener(DynamicPublishClickListener listener) {
        this.clickListener = listener;
    }

    /*
    自定义接口，在点击事件的时候触发回调
     */
    public interface DynamicPublishClickListener {
        /**
         * type is one of the DYNAMIC_PUBLISH_* constants, 0 to 4.
         */
        void dynamicPublishClick(int type);
    }
}
