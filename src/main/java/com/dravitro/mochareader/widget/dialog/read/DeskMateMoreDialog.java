/*
 * Shows a full-width sheet at the bottom for the initiator: cancel the deskmate, or flip it
 * between public and private. The second label is chosen from the current publicity value. Option
 * taps go to the listener but leave the sheet open. Only the cancel entry closes it, so the
 * listener's owner must dismiss after acting.
 */
package com.dravitro.mochareader.widget.dialog.read;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravitro.mochareader.R;

/**
 * 发起人的拼同桌更多操作：取消拼同桌、切换公开/私密。选项不关闭弹框，由调用方关闭
 */
public class DeskMateMoreDialog extends Dialog implements View.OnClickListener {
    /**
     * Only "1" counts as public; any other value, null included, makes the second entry offer
     * "设为公开".
     */
    private static final String PUBLICITY_PUBLIC = "1";
    private OnItemSelectorListener listener;

    public DeskMateMoreDialog(@NonNull Activity context, String publicity) {
        super(context);
        Window window = getWindow();
        // Requested before setContentView, as the platform requires.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_desk_mate_more, null);
        setContentView(view);
        TextView firstText = (TextView) view.findViewById(R.id.tv_more_first);
        TextView secondText = (TextView) view.findViewById(R.id.tv_more_second);
        firstText.setText("取消拼同桌");
        secondText.setText(PUBLICITY_PUBLIC.equals(publicity) ? "设为私密" : "设为公开");
        firstText.setOnClickListener(this);
        secondText.setOnClickListener(this);
        view.findViewById(R.id.tv_more_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    public void showDialog() {
        show();
    }

    public void setSelectTimeCallBackListener(OnItemSelectorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Cancel is checked first, and it is the only entry that dismisses here; outside touches
        // also close the sheet through setCanceledOnTouchOutside.
        if (v.getId() == R.id.tv_more_cancel) {
            dismiss();
        } else if (listener != null) {
            if (v.getId() == R.id.tv_more_first) {
                listener.cancelMate();
            } else {
                listener.changeMateStatus();
            }
        }
    }

    public interface OnItemSelectorListener {
        void cancelMate();

        void changeMateStatus();
    }
}
