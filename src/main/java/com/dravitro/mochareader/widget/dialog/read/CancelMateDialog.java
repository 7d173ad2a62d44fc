/*
 * Builds the confirm dialog for the initiator cancelling the deskmate, with a title and no
 * explanation line.
 */
package com.dravitro.mochareader.widget.dialog.read;

/**
 * 发起人取消拼同桌
 */
public class CancelMateDialog extends MateConfirmDialog {

    public static CancelMateDialog getInstance() {
        CancelMateDialog dialog = new CancelMateDialog();
        dialog.title = "确定取消本次拼同桌吗？";
        dialog.content = null;
        return dialog;
    }
}
