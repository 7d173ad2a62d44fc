/*
 * Dialog offering two choices, one reported as ADAction.OPENVIP and one as ADAction.OPENVIDEO,
 * through a listener. Its title and description texts are filled with the number 10, and a tap
 * released above or below the content area closes it.
 */
package com.dravitro.adlibrary.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dravitro.adlibrary.R;
import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.baselibrary.container.BaseDialog;

public class ADFreeDialog extends BaseDialog implements View.OnClickListener, View.OnTouchListener {

    private OnADFreeDialogListener adActionListener;

    public interface OnADFreeDialogListener{
        void onADAction(ADAction action);

    }

    public ADFreeDialog(Context context) {
        super(context, R.style.style_default_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad_free);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_des = findViewById(R.id.tv_message);
        // Views are bound in onCreate, so they exist only after the dialog has been shown.
        tv_title.setText(mContext.getString(R.string.ad_dialog_free_title, 10));
        tv_des.setText(mContext.getString(R.string.ad_dialog_free_desc, 10, 10));
        findViewById(R.id.tv_open).setOnClickListener(this);
        findViewById(R.id.tv_look).setOnClickListener(this);
        findViewById(R.id.dialog_container).setOnTouchListener(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_open) {
            // Without a listener the click does nothing, and the dialog stays open.
            if (adActionListener != null) {
                adActionListener.onADAction(ADAction.OPENVIP);
                dismiss();
            }
        } else if (v.getId() == R.id.tv_look) {
            if (adActionListener != null) {
                adActionListener.onADAction(ADAction.OPENVIDEO);
                dismiss();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = findViewById(R.id.layout_content).getTop();
        int bottom = findViewById(R.id.layout_content).getBottom();

        // Only the vertical position is checked, so a release beside the content but within its
        // height leaves the dialog open.
        if (event.getAction() == MotionEvent.ACTION_UP && (event.getY() > bottom || event.getY() < top)) {
            dismiss();
        }
        // Returning true consumes every touch on the container.
        return true;
    }

    public void setOnADFreeDialogListener(OnADFreeDialogListener adActionListener) {
        this.adActionListener = adActionListener;
    }
}
