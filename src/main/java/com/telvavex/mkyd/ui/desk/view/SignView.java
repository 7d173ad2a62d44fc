/*
 * Sign-in reports a success flag; supplementary sign-in reports only success.
 */
package com.telvavex.mkyd.ui.desk.view;

/**
 * Results of the daily sign-in for the screen that started it.
 */
public interface SignView {
    void signResult(boolean success);

    void supplementarySignInSuccess();
}
