/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper, with swiping and long-press
 * start both turned off, so a drag begins only when a caller starts it on the helper.
 * getMovementFlags locks the first three layout positions. onMove refuses drops onto the first
 * three adapter positions or onto a different view type, and forwards accepted moves to the
 * adapter when it implements OnItemMoveListener. onSelectedChanged and clearView bracket each
 * drag, notifying the view holder through OnDragVHListener and the optional OnItemDragListener.
 */
package com.telvavex.mkyd.ui.bookstore.helper;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.dravitro.baselibrary.adapter.listener.OnItemDragListener;

/**
 * DES   ItemTouchHelper.CallBack
 */
public class BookChannelItemDragHelperCallback extends ItemTouchHelper.Callback {
    /**
     * May be null; each call through it is guarded, so the callback also works with no listener.
     */
    private OnItemDragListener dragListener;

    public BookChannelItemDragHelperCallback(OnItemDragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With this false, ItemTouchHelper starts a drag only through its startDrag method, for
        // example from a drag handle's touch listener.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Positions 0, 1 and 2 get no movement flags at all, so those rows can never be picked up.
        if(viewHolder.getLayoutPosition() == 0 || viewHolder.getLayoutPosition() == 1 || viewHolder.getLayoutPosition() == 2) {
            return 0;
        }
        int dragFlags;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grids may move an item in all four directions, linear lists only up and down; the swipe
        // flags passed below are always 0.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false leaves the item where it is; for example, dragging position 5 onto
        // position 2 is refused, and so is a drop onto a row of another view type.
        if (source.getItemViewType() != target.getItemViewType() || target.getAdapterPosition() == 0 || target.getAdapterPosition() == 1 || target.getAdapterPosition() == 2) {
            return false;
        }
        // The data moves only if the adapter implements OnItemMoveListener; otherwise the step is
        // still reported as accepted without anything being forwarded.
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            OnItemMoveListener mAdapter = (OnItemMoveListener) recyclerView.getAdapter();
            mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state is treated as the start of a drag, since swiping is disabled; the end
        // of the drag is handled in clearView rather than here.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof OnDragVHListener) {
                OnDragVHListener vh = (OnDragVHListener) viewHolder;
                vh.onItemSelected();
            }
            if (dragListener != null) dragListener.onItemDragStart(viewHolder, viewHolder.getAdapterPosition());
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs once the drop has finished, pairing with onSelectedChanged to undo the selected
        // look and report the item's final adapter position.
        if (viewHolder instanceof OnDragVHListener) {
            OnDragVHListener vh = (OnDragVHListener) viewHolder;
            vh.onItemFinish();
        }
        if (dragListener != null) dragListener.onItemDragEnd(viewHolder, viewHolder.getAdapterPosition());
        super.clearView(recyclerView, viewHolder);
    }
}
