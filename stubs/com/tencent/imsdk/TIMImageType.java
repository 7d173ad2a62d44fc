package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: image sizes kept for an uploaded image. */
public enum TIMImageType {
    Original, Thumb, Large
}
