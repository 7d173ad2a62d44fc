/*
 * Presenter for the main view; it only attaches the view on construction and adds no behavior of
 * its own.
 */
package com.dravitro.mochareader.ui.login.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.mochareader.ui.login.view.MainView;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView mainView) {
        attachView(mainView);
    }

}
