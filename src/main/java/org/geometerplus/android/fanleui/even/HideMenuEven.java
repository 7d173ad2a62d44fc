/*
 * Immutable event with one flag, fixed at construction and read through isHide.
 */
package org.geometerplus.android.fanleui.even;

/**
 * Asks the reader to hide (true) its open menu.
 */
public class HideMenuEven {
    private boolean hide;

    public HideMenuEven(boolean hide) {
        this.hide = hide;
    }

    public boolean isHide() {
        return hide;
    }
}
