/*
 * Holds a single text message for a dynamic-related event. The three constants are source tags
 * that a caller may place in that message.
 */
package com.dravitro.mochareader.event;

public class DynamicEvent {

    /**
     * Nothing here limits msg to these tags; any string can be set.
     */
    public final static String DYNAMIC_FROM_FBREADER = "dynamic_from_fbreader";
    public final static String DYNAMIC_FROM_BOOK = "dynamic_from_book";
    public final static String DYNAMIC_FROM_MAIN = "dynamic_from_main";
    private String msg;

    public DynamicEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
