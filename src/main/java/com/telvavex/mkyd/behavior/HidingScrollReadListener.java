/*
 * Hide/show scroll listener with one threshold of 20 pixels for both directions, which also forces
 * onShow whenever the first visible item is position 0. Only LinearLayoutManager and
 * StaggeredGridLayoutManager are handled, and both branches use the same logic. With any other
 * layout manager the listener only forwards events to onScrolledCallBack.
 */
package com.telvavex.mkyd.behavior;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class HidingScrollReadListener extends RecyclerView.OnScrollListener {
    private static final int scrollThreshold = 20;
    private int scrolledDistance = 0;
    private boolean visible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onScrolledCallBack(dx, dy);
        int firstVisibleItem = 0;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // At the top of the list the view is shown without resetting scrolledDistance, and the
            // threshold branches are skipped for this event.
            if (firstVisibleItem == 0) {
                if (!visible) {
                    onShow();
                    visible = true;
                }
            } else if (scrolledDistance > scrollThreshold && visible) {
                onHide();
                visible = false;
                scrolledDistance = 0;
            } else if (scrolledDistance < -scrollThreshold && !visible) {
                onShow();
                visible = true;
                scrolledDistance = 0;
            }
            // The distance only grows in the direction that could flip the state: downward while
            // visible, upward while hidden. Reversing direction does not reset it.
            if (visible && dy > 0 || (!visible && dy < 0)) {
                scrolledDistance += dy;
            }
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // Only the first entry of the per-span result is used as the first visible item.
            int[] into = new int[2];
            ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(into);
            firstVisibleItem = into[0];
            if (firstVisibleItem == 0) {
                if (!visible) {
                    onShow();
                    visible = true;
                }
            } else if (scrolledDistance > scrollThreshold && visible) {
                onHide();
                visible = false;
                scrolledDistance = 0;
            } else if (scrolledDistance < -scrollThreshold && !visible) {
                onShow();
                visible = true;
                scrolledDistance = 0;
            }
            if (visible && dy > 0 || (!visible && dy < 0)) {
                scrolledDistance += dy;
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        onScrollStateChangedCallBack(newState);
    }

    public abstract void onHide();

    public abstract void onShow();

    public abstract void onScrolledCallBack(int dx, int dy);

    public abstract void onScrollStateChangedCallBack(int newState);
}
