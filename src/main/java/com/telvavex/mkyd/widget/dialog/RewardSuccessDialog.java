/*
 * Fragment that shows a rewarding user's head picture and nickname. getInstance passes both
 * through the arguments bundle, so they come back if the fragment is recreated. onCreateView loads
 * the picture as a circle through GlideImageLoader and fills in the name; the only button closes
 * the dialog.
 */
package com.telvavex.mkyd.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

/**
 * 打赏成功: the rewarding user's head picture and nickname.
 */
public class RewardSuccessDialog extends BaseDialogFragment {

    private static final String KEY_HEAD = "headPic";
    private static final String KEY_NAME = "nickName";

    /**
     * This factory is required: onCreateView reads getArguments() with no null check.
     */
    public static RewardSuccessDialog getInstance(String headPic, String nickName) {
        RewardSuccessDialog dialog = new RewardSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_HEAD, headPic);
        bundle.putString(KEY_NAME, nickName);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.style_default_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reward_success, container, false);
        ImageView headImage = view.findViewById(R.id.iv_reward_head);
        // The load starts as soon as the view is built, with whatever address the bundle holds.
        GlideImageLoader.loadCircleImage(getArguments().getString(KEY_HEAD), headImage);
        ((TextView) view.findViewById(R.id.tv_reward_name)).setText(getArguments().getString(KEY_NAME));
        view.findViewById(R.id.tv_reward_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; no result goes back to the caller.
                dismiss();
            }
        });
        return view;
    }
}
