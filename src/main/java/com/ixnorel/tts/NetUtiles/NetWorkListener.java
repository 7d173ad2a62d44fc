/*
 * Callback contract for network changes, carrying whether a network is connected and whether it is
 * available.
 */
package com.ixnorel.tts.NetUtiles;

/**
 * Told by NetWorkChangReceiver when the device gets or loses its network.
 */
public interface NetWorkListener {
    void onNetworkStateChanged(boolean connected, boolean available);
}
