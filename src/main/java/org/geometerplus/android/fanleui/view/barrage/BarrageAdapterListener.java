/*
 * Receives the tapped item view's holder and the data last bound to it.
 */
package org.geometerplus.android.fanleui.view.barrage;

/**
 * Told when a barrage item is tapped.
 */
public interface BarrageAdapterListener<T> {
    void onItemClick(BarrageAdapter.BarrageViewHolder<T> holder, T data);
}
