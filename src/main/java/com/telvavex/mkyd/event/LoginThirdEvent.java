/*
 * Carries a third-party login result as three strings: the provider in type, the outcome in msg,
 * and a token. The constants name the expected values, but no method checks that the fields hold
 * them.
 */
package com.telvavex.mkyd.event;

public class LoginThirdEvent {

    private String type;
    private String msg;
    private String token;

    /**
     * Provider tags intended for type.
     */
    public final static String QQ = "qq";
    public final static String WEIXIN = "weixin";
    public final static String WEIBO = "weibo";
    /**
     * Outcome tags intended for msg. The token is probably only meaningful with SUCCESS.
     */
    public final static String SUCCESS = "success";
    public final static String FAILED = "failed";
    public final static String CANCEL = "cancel";

    public LoginThirdEvent(String type, String msg, String token) {
        this.type = type;
        this.msg = msg;
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
