package com.huawei.android.hms.agent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

/** Stand-in for Huawei's HMS agent (not served; HMS is not available here): connecting fails and no push token is issued. */
public final class HMSAgent {
    /** Result code: HMS is not available. */
    public static final int HMS_NOT_AVAILABLE = -1005;

    public static void connect(Activity activity, final ConnectHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onConnect(HMS_NOT_AVAILABLE);
            }
        });
    }

    public static final class Push {
        public static void getToken(final GetTokenHandler handler) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(HMS_NOT_AVAILABLE);
                }
            });
        }
    }
}
