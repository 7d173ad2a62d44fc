/*
 * A base confirmation dialog fragment: each subclass's getInstance fills title and content, then
 * onCreateView shows them. Cancel only dismisses. Sure calls the OnDialogCallBack and leaves the
 * dialog open, so the callback must dismiss it. With no callback set, sure does nothing.
 */
package com.dravitro.mochareader.widget.dialog.read;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravitro.mochareader.R;
import com.telvavex.mkyd.callback.OnDialogCallBack;

/**
 * 拼同桌确认弹框：标题、可选的说明，取消只关闭，确定交给回调（回调里自行关闭）
 */
public class MateConfirmDialog extends BaseDialogFragment {

    /**
     * Set directly by the subclass factories before showing; the view reads them once when it is
     * created.
     */
    protected String title;
    protected String content;
    private OnDialogCallBack dialogCallBack;

    public void setDialogCallBack(OnDialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, which gives a dialog with no
        // title bar.
        setStyle(STYLE_NO_TITLE, R.style.style_default_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mate_confirm, container, false);
        ((TextView) view.findViewById(R.id.tv_mate_title)).setText(title);
        TextView contentText = (TextView) view.findViewById(R.id.tv_mate_content);
        // Null or empty content hides the line, as CancelMateDialog and JoinMateDialog rely on.
        if (TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(content);
        }
        view.findViewById(R.id.tv_mate_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_mate_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here: the callback decides when to close.
                if (dialogCallBack != null) {
                    dialogCallBack.onSure();
                }
            }
        });
        return view;
    }
}
