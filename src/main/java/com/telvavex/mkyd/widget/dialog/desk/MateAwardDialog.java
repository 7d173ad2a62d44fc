/*
 * Shows three reward texts in a centred dialog with one OK button that dismisses it. getInstance
 * stores the texts in the fragment arguments and onCreateView reads them back, so they survive the
 * system recreating the fragment.
 */
package com.telvavex.mkyd.widget.dialog.desk;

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
 * 同桌成就奖励: the rewards for reading together to the end, for waking the desk mate, and for
 * reading.
 */
public class MateAwardDialog extends BaseDialogFragment {

    /**
     * Argument keys shared by getInstance and onCreateView; renaming one side alone leaves the
     * matching text empty.
     */
    private static final String KEY_DESK = "deskReward";
    private static final String KEY_WAKE = "wakeReward";
    private static final String KEY_READ = "readReward";

    /**
     * Create instances only through here. A dialog built with the bare constructor has no
     * arguments, and onCreateView dereferences getArguments() without a check.
     */
    public static MateAwardDialog getInstance(String deskReward, String wakeReward, String readReward) {
        MateAwardDialog dialog = new MateAwardDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DESK, deskReward);
        bundle.putString(KEY_WAKE, wakeReward);
        bundle.putString(KEY_READ, readReward);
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
        View view = inflater.inflate(R.layout.dialog_mate_award, container, false);
        // A key with a null string shows as empty text.
        Bundle bundle = getArguments();
        ((TextView) view.findViewById(R.id.tv_desk_reward)).setText(bundle.getString(KEY_DESK));
        ((TextView) view.findViewById(R.id.tv_wake_reward)).setText(bundle.getString(KEY_WAKE));
        ((TextView) view.findViewById(R.id.tv_read_reward)).setText(bundle.getString(KEY_READ));
        view.findViewById(R.id.tv_mate_award_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
