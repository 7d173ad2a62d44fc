/*
 * Prompts the user to turn on notifications; the host sets an OnDialogCallBack before showing. The
 * open button only forwards to onSure() and leaves the dialog up, so closing it after that is left
 * to the callback. The close mark just dismisses.
 */
package com.telvavex.mkyd.widget.dialog.desk;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.callback.OnDialogCallBack;

/**
 * 开启通知提示: the open button goes to the callback (which opens the system settings), the close
 * mark only dismisses.
 */
public class OpenNotifyDialog extends BaseDialogFragment {

    /**
     * Kept in a field, not in the arguments, so it has to be set on every new instance.
     */
    private OnDialogCallBack dialogCallBack;

    public static OpenNotifyDialog getInstance() {
        return new OpenNotifyDialog();
    }

    public void setDialogCallBack(OnDialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.style_default_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_open_notify, container, false);
        view.findViewById(R.id.tv_notify_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the tap is ignored.
                if (dialogCallBack != null) {
                    dialogCallBack.onSure();
                }
            }
        });
        view.findViewById(R.id.iv_notify_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
