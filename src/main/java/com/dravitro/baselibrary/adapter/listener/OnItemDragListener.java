/*
 * Callbacks for a drag that reorders items: one at its start, one for each move from one holder's
 * position to another's, and one at its end.
 */
package com.dravitro.baselibrary.adapter.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Steps of a drag that reorders a list.
 */
public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
