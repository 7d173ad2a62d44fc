/*
 * Loading and result callbacks that a presenter drives on its screen.
 */
package com.dravitro.baselibrary.basemvp;

/**
 * The calls every presenter may make on its view around a request.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void success();

    void fail();
}
