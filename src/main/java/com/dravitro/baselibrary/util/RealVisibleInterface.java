/*
 * Holder interface for the exposure callback; it declares nothing itself, so implementers refer to
 * RealVisibleInterface.OnRealVisibleListener.
 */
package com.dravitro.baselibrary.util;

/**
 * Exposure reporting: BaseRealVisibleUtil tells its listener which registered views came into
 * view.
 */
public interface RealVisibleInterface {

    interface OnRealVisibleListener {
        /**
         * @param visibleNum number of views newly seen
         * @param tags       their String tags, each followed by "|", e.g. "k1,3-7|k1,4-8|"
         */
        void onRealVisible(int visibleNum, String tags);
    }
}
