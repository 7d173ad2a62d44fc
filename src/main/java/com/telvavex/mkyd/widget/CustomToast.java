/*
 * Shows a short toast in the centre of the screen from any layout that contains
 * R.id.tv_toast_message.
 */
package com.telvavex.mkyd.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.utils.Utils;

/**
 * Centred toast drawn from a given layout; the message goes into its R.id.tv_toast_message text.
 */
public class CustomToast {

    public static void ToastCustomMessage(String message, int layoutId) {
        // The view is inflated with no parent, so the root's layout_ attributes are not applied.
        View view = LayoutInflater.from(Utils.getContext()).inflate(layoutId, null);
        // A layout without this id makes the next line throw NullPointerException.
        TextView messageView = view.findViewById(R.id.tv_toast_message);
        messageView.setText(message);
        Toast toast = new Toast(Utils.getContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
