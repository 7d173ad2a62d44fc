/*
 * Pairs a display title with an integer value for one timer choice in listening mode.
 */
package org.geometerplus.android.fanleui.bean;

import java.io.Serializable;

/**
 * 功能描述:听书定时
 *
 */

public class ListenTimer implements Serializable {

    public String title;
    public int value;

    public ListenTimer(String title, int value) {
        this.title = title;
        this.value = value;
    }
}
