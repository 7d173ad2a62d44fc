package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: log levels. */
public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG
}
