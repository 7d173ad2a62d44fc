package com.telvavex.mkyd.widget.dialog;

/**
 * 确认类弹窗的按钮回调: the app's dialogs take the library's Complete (confirm / cancel).
 */
public interface Complete extends com.dravitro.baselibrary.widget.dialog.Complete {
}
