package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: conversation kinds. */
public enum TIMConversationType {
    Invalid, C2C, Group, System
}
