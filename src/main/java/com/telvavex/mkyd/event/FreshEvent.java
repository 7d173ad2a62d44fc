/*
 * Carries one boolean flag, read through isFresh, set only at construction.
 */
package com.telvavex.mkyd.event;

/*
 * 通知刷新书会书架
 * */
public class FreshEvent {

    private boolean fresh;

    public FreshEvent(boolean fresh) {
        this.fresh = fresh;
    }

    public boolean isFresh() {
        return fresh;
    }
}
