package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: result of a call that yields a value. */
public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
