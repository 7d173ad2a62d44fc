package com.telvavex.mkyd.ui.login.view;

/**
 * The main screen with its tabs; MainPresenter works on the activity itself.
 */
public interface MainView {
}
