package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: user status listener. */
public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
