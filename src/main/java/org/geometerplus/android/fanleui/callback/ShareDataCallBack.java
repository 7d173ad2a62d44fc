/*
 * Like a result callback, but onSuccess also receives the share type string.
 */
package org.geometerplus.android.fanleui.callback;

/**
 * Hands back a made share image (e.g. the QR code path) with its share type.
 */
public interface ShareDataCallBack<T> {
    void onSuccess(T data, String shareType);
}
