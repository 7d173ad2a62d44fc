/*
 * Callback for the comment popup, called once per click with the chosen action.
 */
package com.dravitro.baselibrary.util;

/**
 * Click in the comment popup; the argument is one of PopupWindowUtils.COMMENT_*.
 */
public interface PopupWindowCommentClickListener {
    void commentPopupWindowClick(String type);
}
