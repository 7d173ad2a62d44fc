/*
 * Wraps a focus listener so the hook callback sees each focus change before the original listener;
 * either may be null, and a null one is skipped.
 */
package com.dravitro.baselibrary.util.hook;

import android.view.View;

public class OnFocusChangeListenerProxy implements View.OnFocusChangeListener {

    private View.OnFocusChangeListener originalListener;
    private HookListenerContract.OnFocusChangeListener callback;

    public OnFocusChangeListenerProxy(View.OnFocusChangeListener origin, HookListenerContract.OnFocusChangeListener paramProxy) {
        this.originalListener = origin;
        this.callback = paramProxy;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The callback gets the same hasFocus value as the original, true on gaining focus and
        // false on losing it.
        if (callback != null) {
            callback.doInListener(v, hasFocus);
        }
        if (originalListener != null) {
            originalListener.onFocusChange(v, hasFocus);
        }
    }
}
