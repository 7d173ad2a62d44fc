/*
 * One-method view contract; the boolean alone decides where startup goes next.
 */
package com.telvavex.mkyd.ui.login.view;

/**
 * The launch screen: told whether this is the first start, it picks the next screen.
 */
public interface LaunchView {
    void checkStartStatus(boolean isFirstStart);
}
