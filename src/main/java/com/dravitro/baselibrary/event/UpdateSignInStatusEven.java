/*
 * Wraps one SignInStatusResponse so it can be passed on as a single object, replaceable later
 * through the setter.
 */
package com.dravitro.baselibrary.event;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;

public class UpdateSignInStatusEven {
    private SignInStatusResponse statusResponse;

    /**
     * Stores the reference as given, without copying it, and keeps null if null is passed.
     */
    public UpdateSignInStatusEven(SignInStatusResponse statusResponse) {
        this.statusResponse = statusResponse;
    }
    public void setStatusResponse(SignInStatusResponse statusResponse) {
        this.statusResponse = statusResponse;
    }

    public SignInStatusResponse getStatusResponse() {
        return statusResponse;
    }
}
