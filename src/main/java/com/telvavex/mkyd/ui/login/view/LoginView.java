/*
 * One callback per attempt: the type code plus whether it succeeded.
 */
package com.telvavex.mkyd.ui.login.view;

/**
 * Result of a login of the given type (phone, WeChat, QQ, ...).
 */
public interface LoginView {
    void loginResult(int loginType, boolean login);
}
