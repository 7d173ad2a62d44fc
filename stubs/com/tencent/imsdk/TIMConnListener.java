package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: connection state listener (the stand-in never connects to a server). */
public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
