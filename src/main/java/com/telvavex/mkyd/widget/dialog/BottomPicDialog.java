/*
 * A DialogFragment that shows a bottom, full-width sheet of three picture options. ButterKnife
 * wires the three views to picViewClick, which hands the tapped view to the listener set through
 * setListener. The fragment itself never dismisses on those taps.
 */
package com.telvavex.mkyd.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvavex.mkyd.R;

public class BottomPicDialog extends DialogFragment {
    private OnPicItemClickListener picItemListener;

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {

        final android.app.Dialog dialog = new android.app.Dialog(getActivity(), R.style.BottomPicDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_bottom_pic);
        // 点击外部消失
        dialog.setCanceledOnTouchOutside(true);

        // 设置宽度
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);

        // Binds the @OnClick method to views inside the dialog's content, so it must come after
        // setContentView.
        ButterKnife.bind(this, dialog);

        return dialog;
    }

    public void setListener(OnPicItemClickListener listener){
        picItemListener = listener;
    }

    @OnClick({R.id.tv_select, R.id.tv_photo, R.id.tv_cancel})
    public void picViewClick(View view){
        // Taps are dropped while no listener has been set.
        if (picItemListener!=null){
            picItemListener.onPicItemClick(view);
        }
    }


    public interface OnPicItemClickListener {
        void onPicItemClick(View view);
    }
}
