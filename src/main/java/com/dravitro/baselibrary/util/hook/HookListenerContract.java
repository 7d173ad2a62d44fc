/*
 * Declares the callback interfaces that the listener proxies run before the wrapped listener, one
 * for each event type.
 */
package com.dravitro.baselibrary.util.hook;

import android.view.View;

public class HookListenerContract {

	public interface OnClickListener {
		void doInListener(View v);
	}

	public interface OnLongClickListener {
		void doInListener(View v);
	}

	public interface OnFocusChangeListener {
		void doInListener(View v, boolean hasFocus);
	}
}
