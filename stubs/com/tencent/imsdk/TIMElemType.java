package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: element kinds. */
public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, File, GroupTips, Face, Video
}
