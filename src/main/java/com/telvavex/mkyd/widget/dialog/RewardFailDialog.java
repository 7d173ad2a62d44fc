/*
 * Fixed failure notice fragment. onCreate applies the no-title default dialog style, and
 * onCreateView inflates the layout and makes its only button close the dialog. It carries no
 * arguments and keeps no state.
 */
package com.telvavex.mkyd.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavex.mkyd.R;

/**
 * 打赏失败
 */
public class RewardFailDialog extends BaseDialogFragment {

    public static RewardFailDialog getInstance() {
        // No arguments bundle is attached, since the layout shows nothing that varies.
        return new RewardFailDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.style_default_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reward_fail, container, false);
        view.findViewById(R.id.tv_reward_fail_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
