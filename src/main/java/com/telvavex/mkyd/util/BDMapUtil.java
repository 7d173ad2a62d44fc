/*
 * Sets the location options on a LocationClient for a single high-accuracy fix and starts it. The
 * result goes to the listener.
 */
package com.telvavex.mkyd.util;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位
 */
public class BDMapUtil {

    /**
     * Registers the listener and asks for one high-accuracy fix in bd09ll coordinates, with the
     * address.
     */
    public static void startLocate(LocationClient client, BDAbstractLocationListener listener) {
        // Each call registers the listener on the client again.
        client.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // GPS is turned on in addition to high-accuracy mode, and addresses are requested so the
        // result carries one.
        option.setScanSpan(0);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        // The options must be set before start for the request to use them.
        client.setLocOption(option);
        client.start();
    }
}
