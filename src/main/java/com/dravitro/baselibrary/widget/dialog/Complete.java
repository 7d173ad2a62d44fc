/*
 * Callback contract: confirm() and cancel() for a confirmation dialog's two buttons.
 */
package com.dravitro.baselibrary.widget.dialog;

/**
 * 确认类弹窗的按钮回调
 */
public interface Complete {
    void confirm();

    void cancel();
}
