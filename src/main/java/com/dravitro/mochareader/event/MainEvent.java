/*
 * Carries a numeric position, a message tag and optional string data. SELECT_FRAGMENT,
 * UPDATE_DYNAMIC and UPDATE_READ_FRIEND are tag values a caller may use for msg.
 */
package com.dravitro.mochareader.event;

public class MainEvent {
    public static final String SELECT_FRAGMENT = "select_fragment";
    public static final String UPDATE_DYNAMIC = "update_dynamic";

    public static final String UPDATE_READ_FRIEND = "update_read_friend";

    private int position;
    private String msg;
    private String data;

    public MainEvent(int position, String msg){
        this.position = position;
        this.msg = msg;
    }

    /**
     * The two-argument constructor leaves data null. Use this overload when the receiver reads
     * getData().
     */
    public MainEvent(int position, String msg, String data){
        this.position = position;
        this.msg = msg;
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
