/*
 * Callback for a list popup row; it receives the row index along with that row's data.
 */
package com.dravitro.baselibrary.util;

/**
 * Click on a row of PopupWindowUtils.showPopWindow, with that row's title, type and topic.
 */
public interface PopupWindowClickListener {
    void itemClick(int position, String title, String type, String topic);
}
