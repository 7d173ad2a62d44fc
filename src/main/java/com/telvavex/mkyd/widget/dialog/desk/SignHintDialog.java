/*
 * Reminds the user to sign in today. Both the sign button and the close mark dismiss the dialog,
 * and only the sign button also calls the OnSignClick set through setSignClick.
 */
package com.telvavex.mkyd.widget.dialog.desk;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.dravitro.baselibrary.container.BaseDialog;
import com.telvavex.mkyd.R;

/**
 * 今日未签到提示: the sign button closes it and goes to the listener.
 */
public class SignHintDialog extends BaseDialog implements View.OnClickListener {

    private OnSignClick signClick;

    public SignHintDialog(Context context) {
        super(context, R.style.style_transparent_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign_hint);
        findViewById(R.id.tv_sign_hint_sign).setOnClickListener(this);
        findViewById(R.id.iv_sign_hint_close).setOnClickListener(this);
    }

    public void setSignClick(OnSignClick signClick) {
        this.signClick = signClick;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs, for either button, so the listener never has to
        // close it.
        dismiss();
        if (v.getId() == R.id.tv_sign_hint_sign && signClick != null) {
            signClick.signClick();
        }
    }

    public interface OnSignClick {
        void signClick();
    }
}
