package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: custom element carrying data and ext bytes. */
public class TIMCustomElem extends TIMElem {
    private byte[] data;
    private byte[] ext;

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }
}
