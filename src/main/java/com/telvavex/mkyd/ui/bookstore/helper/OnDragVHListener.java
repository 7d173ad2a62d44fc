/*
 * View holder hooks for the start and end of a drag.
 */
package com.telvavex.mkyd.ui.bookstore.helper;

public interface OnDragVHListener {
    /**
     * Item被选中时候回调
     */
    void onItemSelected();

    /**
     * 完成拖拽
     */
    void onItemFinish();
}
