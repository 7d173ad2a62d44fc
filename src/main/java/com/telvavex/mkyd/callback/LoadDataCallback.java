package com.telvavex.mkyd.callback;

/**
 * Result of a model request: the response, and whether the request succeeded.
 */
public interface LoadDataCallback<T> {
    void loadDataResult(T result, boolean isSuccess);
}
