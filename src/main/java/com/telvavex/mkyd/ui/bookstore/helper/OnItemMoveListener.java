/*
 * Adapter hook receiving the from and to positions of each accepted drag step.
 */
package com.telvavex.mkyd.ui.bookstore.helper;

/**
 * @desc: 拖拽排序监听
 */
public interface OnItemMoveListener {
    void onItemMove(int fromPos, int toPos);
}
