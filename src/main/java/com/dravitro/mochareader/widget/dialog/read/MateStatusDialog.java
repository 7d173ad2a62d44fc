/*
 * Builds the confirmation for making a public deskmate private, with a line on what that hides.
 */
package com.dravitro.mochareader.widget.dialog.read;

/**
 * 公开的拼同桌改为私密
 */
public class MateStatusDialog extends MateConfirmDialog {

    public static MateStatusDialog getInstance() {
        MateStatusDialog dialog = new MateStatusDialog();
        dialog.title = "确定设为私密吗？";
        dialog.content = "设为私密后，其他人将无法看到并加入本桌";
        return dialog;
    }
}
