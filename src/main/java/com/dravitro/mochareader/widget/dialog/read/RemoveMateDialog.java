/*
 * Builds the confirmation for removing the named member from the desk; the nickname fills the
 * title.
 */
package com.dravitro.mochareader.widget.dialog.read;

/**
 * 移出同桌
 */
public class RemoveMateDialog extends MateConfirmDialog {

    public static RemoveMateDialog getInstance(String nickName) {
        RemoveMateDialog dialog = new RemoveMateDialog();
        dialog.title = String.format("确定将%s移出本桌吗？", nickName);
        dialog.content = null;
        return dialog;
    }
}
