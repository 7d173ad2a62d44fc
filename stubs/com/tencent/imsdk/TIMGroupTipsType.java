package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: kinds of group tips. */
public enum TIMGroupTipsType {
    Join, Quit, Kick
}
