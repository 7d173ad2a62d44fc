package com.telvavex.mkyd.callback;

/**
 * Confirm button of a dialog.
 */
public interface OnDialogCallBack {
    void onSure();
}
