package com.dravitro.mochareader.event;

public class ScrollEvent {

    public static final String SCROLL_DOWN = "scroll_down";
    public static final String SCROLL_UP="scroll_up";
    public static final String SCROLL_HIDE="scroll_hide";
    public static final String SCROLL_SHOW="scroll_show";



    private String msg;

    private String type;

    /**
     * Only type is set; msg stays null unless setMsg is called.
     */
    public ScrollEvent(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
