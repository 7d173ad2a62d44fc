/*
 * Plain event holder with one flag that subscribers read to switch the desk's mode.
 */
package com.dravitro.baselibrary.event.desk;

/**
 * Enters (isShow true) or leaves the desk's manage mode.
 */
public class ManagementDeskEvent {
    public boolean isShow;

    public ManagementDeskEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
