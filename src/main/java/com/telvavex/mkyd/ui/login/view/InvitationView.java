/*
 * Checking for a code reports only a flag. Binding reports success with the server's response, or
 * failure with a message.
 */
package com.telvavex.mkyd.ui.login.view;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindYqCodeResponse;

/**
 * The invitation-code screens: whether the user has a code, and the result of binding it.
 */
public interface InvitationView {
    void invitationCode(boolean isHave);

    void bindYqCodeSuccess(BindYqCodeResponse responseBean);

    void bindYqCodeFail(String msg);
}
