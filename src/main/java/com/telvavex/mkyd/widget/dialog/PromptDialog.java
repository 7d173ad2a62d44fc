/*
 * Shows a bottom-aligned prompt with a message and OK and cancel buttons. Each button dismisses
 * the dialog first and then calls confirm or cancel on the Complete callback if one was given.
 * Back or an outside touch dismisses it without calling the callback. The message is set once in
 * initDialog.
 */
package com.telvavex.mkyd.widget.dialog;

import android.app.Dialog;
import android.content.Context;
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
 * desc 提示框
 */
public class PromptDialog extends Dialog implements View.OnClickListener {

    Complete callback;
    private Context context;
    private TextView messageText;
    private TextView okText;
    private TextView cancelText;

    /**
     * Uses the default theme, no callback and an empty message, so either button only dismisses.
     */
    public PromptDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initDialog("");
    }

    public PromptDialog(Context context, String message, Complete callback) {
        super(context, R.style.dialog);
        this.callback = callback;
        this.context = context;
        initDialog(message);
    }

    public void initDialog(String message) {
        Window window = this.getWindow();
        // requestFeature must run before setContentView, or the framework throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_prompt_dialog, null);
        this.setContentView(view);
        messageText = (TextView) view.findViewById(R.id.t_msg);
        okText = (TextView) view.findViewById(R.id.t_ok);
        cancelText = (TextView) view.findViewById(R.id.t_cancel);
        okText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // messageText is set only here, so the message is fixed when the dialog is built.
        messageText.setText(message);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect contentViewRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(contentViewRect);
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // dismiss runs before the callback in both branches, so the callback runs with this dialog
        // already closing and may open another.
        switch (v.getId()) {
            case R.id.t_cancel://取消
                PromptDialog.this.dismiss();
                if (callback != null) {
                    callback.cancel();
                }
                break;

            case R.id.t_ok:
                PromptDialog.this.dismiss();
                if (callback != null) {
                    callback.confirm();
                }
                break;
        }
    }
}
