/*
 * Groups the callback interfaces of the common dialogs; callBackString hands back one string
 * result.
 */
package org.geometerplus.android.fanleui.utils;

/**
 * Callbacks of the common dialogs.
 */
public class DialogCommonCallBack {

    /** Receives the text the dialog collected (a reason, an address id...). */
    public interface callBackString {
        void callStr(String str);
    }
}
