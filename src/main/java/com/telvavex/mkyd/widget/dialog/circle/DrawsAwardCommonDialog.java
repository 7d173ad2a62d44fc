/*
 * Shows one lottery-result message in a transparent dialog. The caller passes the text to the
 * constructor and calls show(), and the single button only dismisses it, so nothing is reported
 * back.
 */
package com.telvavex.mkyd.widget.dialog.circle;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dravitro.baselibrary.container.BaseDialog;
import com.telvavex.mkyd.R;

/**
 * 抽奖结果提示: a message and a button that closes it.
 */
public class DrawsAwardCommonDialog extends BaseDialog {

    public DrawsAwardCommonDialog(Context context, String message) {
        super(context, R.style.style_transparent_dialog);
        // Must come before setContentView, because window features can't be requested once the
        // content is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_draws_award_common);
        ((TextView) findViewById(R.id.tv_award_content)).setText(message);
        findViewById(R.id.tv_award_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
