/*
 * Shows a centred red packet dialog that cannot be cancelled, with the amount as a bean count or
 * as yuan, and passes the close and OK taps to RedPacketButtonOnClick. Because back and outside
 * touches are disabled and onClick never dismisses, closing it is up to the listener. showDialog
 * formats the amount with a 60dp number and a 16dp unit, then shows.
 */
package com.telvavex.mkyd.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.telvavex.mkyd.R;

import java.text.DecimalFormat;

/**
 * desc 打开红包的提示框
 */

public class OpenRedPacketDialog extends Dialog implements View.OnClickListener {

    private ImageView closeImage;
    private TextView buttonText;
    private Context context;
    private LayoutInflater inflater;
    private BoldTypeFaceNumberTextView redPacketNumText;

    private RedPacketButtonOnClick buttonListener;

    public OpenRedPacketDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initDialog();
    }

    public void initDialog() {
        Window window = this.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_open_redpacket_dialog, null);
        this.setContentView(view);
        redPacketNumText = (BoldTypeFaceNumberTextView) view.findViewById(R.id.t_redpacket_num);
        buttonText = (TextView) view.findViewById(R.id.t_button);
        closeImage = (ImageView) view.findViewById(R.id.img_close);
        buttonText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        // With both disabled, only code that calls dismiss, such as the listener's handlers, can
        // close the dialog.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect contentViewRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(contentViewRect);
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    /**
     * desc 展示红包弹框
     */
    public void showDialog(int num, int jinEr) {
        if (num != 0) {
            // The unit suffix is two characters, so length - 2 splits the number from it: 88 gives
            // "88书豆", 60dp on [0,2) and 16dp on [2,4).
            String redPacket = num + "书豆";
            SpannableString spannableString = new SpannableString(redPacket);
            spannableString.setSpan(new AbsoluteSizeSpan(60, true),
                    0,
                    spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true),
                    spannableString.length() - 2,
                    spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            redPacketNumText.setText(spannableString);
        } else if (jinEr != 0) {
            // jinEr is taken in hundredths of a yuan; "##0.00" keeps at least one integer digit
            // and two decimals, so 1234 gives "12.34元" and 5 gives "0.05元". The one-character unit
            // is why the split is at length - 1.
            String redPacket = new DecimalFormat("##0.00").format(jinEr / 100f) + "元";
            SpannableString spannableString = new SpannableString(redPacket);
            spannableString.setSpan(new AbsoluteSizeSpan(60, true),
                    0,
                    spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true),
                    spannableString.length() - 1,
                    spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            redPacketNumText.setText(spannableString);
        }
        this.show();
    }

    @Override
    public void onClick(View v) {
        // Neither branch dismisses; without a listener both taps do nothing and the dialog stays
        // open.
        switch (v.getId()) {
            case R.id.img_close://关闭按钮
                if (buttonListener != null) {
                    buttonListener.redPacketCloseClick();
                }
                break;

            case R.id.t_button://确定按钮
                if (buttonListener != null) {
                    buttonListener.redPacketOkClick();
                }
                break;
        }
    }


    /**
     * desc 接口
     */
    public interface RedPacketButtonOnClick {

        void redPacketOkClick();

        void redPacketCloseClick();
    }

    /**
     * desc 设置监听
     */
    public void setButtonOnClick(RedPacketButtonOnClick listener) {
        this.buttonListener = listener;
    }
}
