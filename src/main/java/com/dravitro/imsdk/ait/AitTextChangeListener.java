/*
 * Callbacks through which AitManager edits the watched text.
 */
package com.dravitro.imsdk.ait;

/**
 * The input that AitManager watches: it inserts the picked name after the "@" and removes a
 * mention that was partly deleted.
 */
public interface AitTextChangeListener {

    /**
     * start is the index right after the "@", and length includes the trailing space.
     */
    void onTextAdd(String content, int start, int length);

    void onTextDelete(int start, int length);
}
