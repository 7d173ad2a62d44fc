/*
 * Builds the join confirmation with the initiator's nickname in the title; a null name prints as
 * "null".
 */
package com.dravitro.mochareader.widget.dialog.read;

/**
 * 加入他人发起的拼同桌
 */
public class JoinMateDialog extends MateConfirmDialog {

    public static JoinMateDialog getInstance(String nickName) {
        JoinMateDialog dialog = new JoinMateDialog();
        dialog.title = String.format("确定加入%s的拼同桌吗？", nickName);
        dialog.content = null;
        return dialog;
    }
}
