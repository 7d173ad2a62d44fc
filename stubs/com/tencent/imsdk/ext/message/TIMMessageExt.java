/*
 * Forwards each call to the wrapped TIMMessage, whose custom setters always return true.
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

/** Stand-in for the Tencent IM SDK 4.x message extension: local custom fields, removal, locator match. */
public class TIMMessageExt {
    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    public String getCustomStr() {
        return message.getCustomStr();
    }

    public boolean setCustomStr(String str) {
        return message.setCustomStr(str);
    }

    public int getCustomInt() {
        return message.getCustomInt();
    }

    public boolean setCustomInt(int value) {
        return message.setCustomInt(value);
    }

    public boolean remove() {
        return message.remove();
    }

    public boolean checkEquals(TIMMessageLocator locator) {
        return message.checkEquals(locator);
    }
}
