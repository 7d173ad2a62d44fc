/*
 * Broadcast receiver kept as one shared instance that turns connectivity-change broadcasts into
 * disconnect and connect callbacks. setType stores the current network type as a baseline. Each
 * broadcast takes a fresh reading one second later and compares it with the baseline. The listener
 * is called only when the type changed, and the new type then becomes the baseline.
 */
package com.dravitro.baselibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravitro.baselibrary.util.Utils;

import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * description：网络状态改变广播接收器<br/>
 */

public class NetWorkStatusChangeReceiver extends BroadcastReceiver {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static NetWorkStatusChangeReceiver receiverInstance;
    /**
     * Last type seen. It is null until setType runs or a broadcast is handled, so without a
     * baseline the first handled broadcast always fires a callback.
     */
    private NetworkUtils.NetworkType networkType;
    private OnNetworkStatusChangedListener listener;

    public static NetWorkStatusChangeReceiver getInstance() {
        if (receiverInstance == null) {
            receiverInstance = new NetWorkStatusChangeReceiver();
        }
        return receiverInstance;
    }

    private NetWorkStatusChangeReceiver() {
    }

    public void setType() {
        networkType = NetworkUtils.getNetworkType();
    }

    public void setListener(OnNetworkStatusChangedListener typeListener) {
        this.listener = typeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // The reading is taken 1000 ms later, in the task posted through
            // Utils.runOnUiThreadDelayed, not inside onReceive itself.
            Utils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
                    if (networkType != NetWorkStatusChangeReceiver.this.networkType) {
                        if (networkType == NetworkUtils.NetworkType.NETWORK_NO) {
                            if (listener != null) {
                                listener.onDisconnected();
                            }
                        } else {
                            if (listener != null) {
                                listener.onConnected(networkType);
                            }
                        }
                        // Storing the new type means a repeated broadcast with the same reading
                        // fires nothing. For example, going from WIFI to NETWORK_NO calls
                        // onDisconnected once, and a second NETWORK_NO reading is ignored.
                        NetWorkStatusChangeReceiver.this.networkType = networkType;
                    }
                }
            }, 1000L);
        }
    }

    /**
     * 状态改变回调接口
     */
    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkUtils.NetworkType networkType);
    }
}
