/*
 * Listener interface with a single callback, fired when an item drag begins.
 */
package com.telvavex.mkyd.callback.drag;

/**
 * A drag that reorders a list has started.
 */
public interface OnItemDragListener {
    void onItemDragStart();
}
