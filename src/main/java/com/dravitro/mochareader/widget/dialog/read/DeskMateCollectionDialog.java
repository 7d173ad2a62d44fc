/*
 * Shows a full-width sheet at the bottom that offers collect and report for someone else's
 * deskmate post. Taps on either option are reported to the listener, and every tap, including
 * cancel, closes the sheet.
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
 * 他人拼同桌的更多操作：收藏、举报。点任一项后关闭
 */
public class DeskMateCollectionDialog extends Dialog implements View.OnClickListener {
    private OnItemSelectorListener listener;

    public DeskMateCollectionDialog(@NonNull Activity context) {
        super(context);
        Window window = getWindow();
        // Must come before setContentView; the platform rejects feature requests after content is
        // set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Uses the same layout as the more-actions sheet, with its first two entries relabelled
        // here.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_desk_mate_more, null);
        setContentView(view);
        TextView firstText = (TextView) view.findViewById(R.id.tv_more_first);
        TextView secondText = (TextView) view.findViewById(R.id.tv_more_second);
        firstText.setText("收藏");
        secondText.setText("举报");
        firstText.setOnClickListener(this);
        secondText.setOnClickListener(this);
        view.findViewById(R.id.tv_more_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // The width is the full screen width, so the sheet spans edge to edge at the bottom.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setWindowAnimations(R.style.DialogAnimation);
        // The transparent window background leaves only the layout's own drawing visible.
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
        // With no listener, the taps still just close the sheet.
        if (listener != null) {
            if (v.getId() == R.id.tv_more_first) {
                listener.collect();
            } else if (v.getId() == R.id.tv_more_second) {
                listener.report();
            }
        }
        // Every tapped entry dismisses the sheet, so callers need not close it themselves.
        dismiss();
    }

    public interface OnItemSelectorListener {
        void collect();

        void report();
    }
}
