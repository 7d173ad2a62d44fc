package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: one element of a message. */
public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
