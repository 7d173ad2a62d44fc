package com.huawei.android.hms.agent.push.handler;

/** Stand-in for Huawei's HMS agent: result of a push token request. */
public interface GetTokenHandler {
    void onResult(int rtnCode);
}
