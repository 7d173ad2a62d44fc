/*
 * Forwards the layout and the data to BaseQuickAdapter and adds no members, so any reordering
 * state lives outside it.
 */
package com.dravitro.baselibrary.adapter;

import java.util.List;

/**
 * Base of the lists whose rows the user reorders; the drag itself is run by an ItemTouchHelper
 * callback on the screen.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
