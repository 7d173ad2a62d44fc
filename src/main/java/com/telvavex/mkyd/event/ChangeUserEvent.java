/*
 * Carries one message string, fixed at construction, to subscribers of a user change.
 */
package com.telvavex.mkyd.event;

/*
 * 通知更换了用户
 * */
public class ChangeUserEvent {

    private String msg;

    public ChangeUserEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
