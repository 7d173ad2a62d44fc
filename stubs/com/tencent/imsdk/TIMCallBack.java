package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x (not served in this form): result of a call without a value. */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
