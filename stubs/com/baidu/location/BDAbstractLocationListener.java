package com.baidu.location;

/** Stand-in for the Baidu location SDK (not served): receives location results. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
