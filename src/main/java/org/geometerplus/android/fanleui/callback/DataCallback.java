/*
 * Single-method result callback; the type parameter fixes what onSuccess receives.
 */
package org.geometerplus.android.fanleui.callback;

/**
 * Hands back the result of a local or server look-up.
 */
public interface DataCallback<T> {
    void onSuccess(T data);
}
