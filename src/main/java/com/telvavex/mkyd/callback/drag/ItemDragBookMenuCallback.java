/*
 * ItemTouchHelper callback that lets rows be reordered by vertical drag, with row 0 fixed in place
 * and swiping turned off. Each accepted move goes to the adapter's itemMove with both positions
 * shifted down by one.
 */
package com.telvavex.mkyd.callback.drag;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.telvavex.mkyd.adapter.bookmenu.BookMenuAddBookAdapter;

public class ItemDragBookMenuCallback extends ItemTouchHelper.Callback
{
	private BookMenuAddBookAdapter adapter;
	public ItemDragBookMenuCallback(BookMenuAddBookAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// Row 0 gets no movement flags, so it cannot be picked up for a drag.
		if (viewHolder.getLayoutPosition()!=0) {
			int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
			int swipeFlags = 0;
			return makeMovementFlags(dragFlags, swipeFlags);
		}
		return 0;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		int fromPosition = viewHolder.getAdapterPosition();
		int toPosition = target.getAdapterPosition();
		// Refusing target 0 keeps other rows from moving above row 0. For example, dragging row 3
		// onto row 1 calls itemMove(2, 0).
		if (toPosition==0){
			return false;
		}
		adapter.itemMove(fromPosition-1, toPosition-1);
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { }


	/**
	 * These overrides only pass through to the default handling.
	 */
	@Override
	public void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		super.onChildDrawOver(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
	}
}
