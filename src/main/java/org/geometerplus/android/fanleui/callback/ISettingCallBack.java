package org.geometerplus.android.fanleui.callback;

/**
 * Tells the reader that the reading settings changed and the page must be restyled.
 */
public interface ISettingCallBack {
    /** bgStyle: position of the page background in the settings. */
    void onSettingBGStyle(int bgStyle);
}
