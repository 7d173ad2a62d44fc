package com.huawei.android.hms.agent.common.handler;

/** Stand-in for Huawei's HMS agent (not served): result of connecting to HMS. */
public interface ConnectHandler {
    void onConnect(int rst);
}
