package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: group tips listener (no group events arrive without the service). */
public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
