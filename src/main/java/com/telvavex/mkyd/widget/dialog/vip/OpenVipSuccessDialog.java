/*
 * Confirms a new membership with two texts taken from the fragment arguments: what was given with
 * the plan and when it expires. getInstance stores them, onCreateView reads them back, and the
 * only button dismisses.
 */
package com.telvavex.mkyd.widget.dialog.vip;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavex.mkyd.R;

/**
 * 开通会员成功: what came with the plan and until when the membership runs.
 */
public class OpenVipSuccessDialog extends BaseDialogFragment {

    private static final String KEY_SEND_INFO = "sendInfo";
    private static final String KEY_EXPIRE = "expire";

    /**
     * Either string may be null: expire then shows empty text, and sendInfo hides its line.
     */
    public static OpenVipSuccessDialog getInstance(String sendInfo, String expire) {
        OpenVipSuccessDialog dialog = new OpenVipSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SEND_INFO, sendInfo);
        bundle.putString(KEY_EXPIRE, expire);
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
        View view = inflater.inflate(R.layout.dialog_open_vip_success, container, false);
        String sendInfo = getArguments().getString(KEY_SEND_INFO);
        TextView sendInfoText = view.findViewById(R.id.tv_vip_send_info);
        sendInfoText.setText(sendInfo);
        // A null or empty sendInfo sets the gift line to GONE, so the layout closes up instead of
        // leaving a blank row.
        sendInfoText.setVisibility(TextUtils.isEmpty(sendInfo) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_vip_expire)).setText(getArguments().getString(KEY_EXPIRE));
        view.findViewById(R.id.tv_vip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
