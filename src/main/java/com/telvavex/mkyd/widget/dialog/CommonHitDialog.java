/*
 * A DialogFragment whose title, message and button label travel in its arguments bundle, so they
 * come back when the fragment is recreated. getInstance builds the bundle and onCreateView reads
 * it. setContentTextView writes to both the bundle and the live view, so a later recreation shows
 * the newest message.
 */
package com.telvavex.mkyd.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavex.mkyd.R;

/**
 * 通用提示框: a title, a message and one button that closes it. The message can be replaced before
 * the dialog is shown again.
 */
public class CommonHitDialog extends BaseDialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_BUTTON = "button";
    private TextView contentText;

    /**
     * Any of the three may be null; the matching text view then shows nothing.
     */
    public static CommonHitDialog getInstance(String title, String content, String buttonText) {
        CommonHitDialog dialog = new CommonHitDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_BUTTON, buttonText);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the no-title style takes effect.
        setStyle(STYLE_NO_TITLE, R.style.style_default_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_hit, container, false);
        // Only getInstance sets arguments, so a fragment made with the bare constructor would get
        // a null bundle here.
        Bundle bundle = getArguments();
        ((TextView) view.findViewById(R.id.tv_hit_title)).setText(bundle.getString(KEY_TITLE));
        contentText = view.findViewById(R.id.tv_hit_content);
        contentText.setText(bundle.getString(KEY_CONTENT));
        TextView button = view.findViewById(R.id.tv_hit_button);
        button.setText(bundle.getString(KEY_BUTTON));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Replaces the message, also while the dialog is showing.
     */
    public void setContentTextView(String content) {
        // The bundle copy is what a recreated view reads, so it is updated first.
        getArguments().putString(KEY_CONTENT, content);
        // contentText is null until the view exists; in that case the bundle alone carries the new
        // text.
        if (contentText != null) {
            contentText.setText(content);
        }
    }
}
