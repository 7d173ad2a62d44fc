/*
 * Carries a scroll or visibility change as a type tag, plus an optional banner background colour.
 * bgColor can only be set at construction, and it stays null with the one-argument constructor.
 * msg is set by neither constructor and changes only through setMsg.
 */
package com.telvavex.mkyd.event;

public class ScrollEvent {

    /**
     * Tag values intended for type.
     */
    public static final String SCROLL_DOWN = "scroll_down";
    public static final String SCROLL_UP="scroll_up";
    public static final String SCROLL_HIDE="scroll_hide";
    public static final String SCROLL_SHOW="scroll_show";



    private String msg;

    private String type;

    private String bgColor;

    public ScrollEvent(String type) {
        this.type = type;
    }

    /**
     * type with the background colour of the top banner ("#RRGGBB").
     */
    public ScrollEvent(String type, String bgColor) {
        this.type = type;
        this.bgColor = bgColor;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
