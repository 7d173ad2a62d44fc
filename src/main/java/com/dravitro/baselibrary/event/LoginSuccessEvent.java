/*
 * Holds a login type string, set either by the one-argument constructor or later through
 * setLoginType.
 */
package com.dravitro.baselibrary.event;

public class LoginSuccessEvent {
    public static final String TYPE_YK = "yk";
    public static final String TYPE_ACCOUNT = "account";

    private String loginType;

    public String getLoginType() {
        return loginType;
    }

    /**
     * Leaves loginType null until setLoginType is called.
     */
    public LoginSuccessEvent(){

    }

    public LoginSuccessEvent(String loginType){
        this.loginType = loginType;
    }


    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

}
