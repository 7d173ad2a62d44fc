/*
 * Callback a model request uses to report its start and then its outcome.
 */
package com.dravitro.baselibrary.basemvp;

/**
 * Result of a model request: beforeRequest when it starts, then success or onError.
 */
public interface RequestCallBack<T> {
    void beforeRequest();

    void success(T data);

    void onError(String errorMsg);
}
