/*
 * Binds the desk view to a presenter that defines no requests; the constructor only attaches the
 * view and does not keep the activity.
 */
package com.dravitro.mochareader.ui.desk.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.mochareader.ui.desk.view.DeskView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class DeskPresenter extends BasePresenter<DeskView> {

    public DeskPresenter(RxAppCompatActivity activity, DeskView view) {
        attachView(view);
    }
}
