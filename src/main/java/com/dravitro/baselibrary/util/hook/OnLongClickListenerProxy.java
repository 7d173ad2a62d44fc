/*
 * Wraps a long-click listener so the hook callback runs first, and then the original listener
 * decides the result.
 */
package com.dravitro.baselibrary.util.hook;

import android.view.View;

public class OnLongClickListenerProxy implements View.OnLongClickListener {

	private View.OnLongClickListener originalListener;
	private HookListenerContract.OnLongClickListener callback;

	public OnLongClickListenerProxy(View.OnLongClickListener origin, HookListenerContract.OnLongClickListener paramProxy) {
		this.originalListener = origin;
		this.callback = paramProxy;
	}

	@Override
	public boolean onLongClick(View v) {
		if (callback != null) {
			callback.doInListener(v);
		}
		if (originalListener != null) {
			return originalListener.onLongClick(v);
		} else {
			// With no original listener, the long click is reported as not consumed.
			return false;
		}
	}
}
