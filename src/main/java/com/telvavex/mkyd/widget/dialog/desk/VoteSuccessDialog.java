/*
 * Confirms a successful vote by showing the author's picture, loaded as a circle image, and the
 * author's name, with one button that dismisses. Both values travel through the fragment arguments
 * from getInstance to onCreateView, so they are still there if the system recreates the fragment.
 */
package com.telvavex.mkyd.widget.dialog.desk;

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
 * 投票成功: the author's picture and name.
 */
public class VoteSuccessDialog extends BaseDialogFragment {

    private static final String KEY_IMG = "authorImg";
    private static final String KEY_AUTHOR = "author";

    /**
     * Use this rather than the constructor. onCreateView reads both keys from getArguments() and
     * needs the bundle set here.
     */
    public static VoteSuccessDialog getInstance(String authorImg, String author) {
        VoteSuccessDialog dialog = new VoteSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IMG, authorImg);
        bundle.putString(KEY_AUTHOR, author);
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
        View view = inflater.inflate(R.layout.dialog_vote_success, container, false);
        GlideImageLoader.loadCircleImage(getArguments().getString(KEY_IMG), (ImageView) view.findViewById(R.id.iv_vote_author));
        ((TextView) view.findViewById(R.id.tv_vote_author)).setText(getArguments().getString(KEY_AUTHOR));
        view.findViewById(R.id.tv_vote_success_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
