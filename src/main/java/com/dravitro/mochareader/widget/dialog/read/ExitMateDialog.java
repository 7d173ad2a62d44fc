/*
 * Builds the exit-deskmate confirmation; the given content is shown below the title, and a null or
 * empty value hides it.
 */
package com.dravitro.mochareader.widget.dialog.read;

/**
 * 退出拼同桌；content 为退出后的限制说明，为 null 时不显示
 */
public class ExitMateDialog extends MateConfirmDialog {

    public static ExitMateDialog getInstance(String content) {
        ExitMateDialog dialog = new ExitMateDialog();
        dialog.title = "确定退出拼同桌吗？";
        dialog.content = content;
        return dialog;
    }
}
