/*
 * Scroll listener that accumulates vertical travel in the direction that matters and calls onHide
 * once downward travel passes hideThreshold, or onShow once upward travel passes showThreshold.
 * Raw scroll events and state changes are passed on to the abstract callbacks first.
 */
package com.telvavex.mkyd.behavior;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public abstract class HidingScrollNoDefaultListener extends RecyclerView.OnScrollListener
{
	private int hideThreshold = 20;
	private int showThreshold = 30;
	private int scrolledDistance = 0;
	private boolean visible = true;

	public HidingScrollNoDefaultListener(int hideThreshold) {
		this.hideThreshold = hideThreshold;
	}
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy)
	{
		super.onScrolled(recyclerView, dx, dy);
		onScrolledCallBack(dx, dy);
			// The check runs before this event's dy is added, so a crossing fires on the next
			// event. With threshold 20, dy 15 then dy 10 gives 25, and onHide fires on the third
			// event.
			if (scrolledDistance > hideThreshold && visible)
			{
				onHide();
				visible = false;
				scrolledDistance = 0;
			} else if (
					scrolledDistance < -showThreshold && !visible)
			{
				onShow();
				visible = true;
				scrolledDistance = 0;
			}
			if (visible && dy > 0 || (!visible && dy < 0))
			{
				scrolledDistance += dy;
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
