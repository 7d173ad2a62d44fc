/*
 * Tells the user a vote failed, in a centred dialog without a title whose only button dismisses
 * it. It takes no arguments, so getInstance just builds a new instance.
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

/**
 * 投票失败
 */
public class VoteFailDialog extends BaseDialogFragment {

    public static VoteFailDialog getInstance() {
        return new VoteFailDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is created, for the style and the
        // no-title flag to apply.
        setStyle(STYLE_NO_TITLE, R.style.style_default_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vote_fail, container, false);
        view.findViewById(R.id.tv_vote_fail_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
