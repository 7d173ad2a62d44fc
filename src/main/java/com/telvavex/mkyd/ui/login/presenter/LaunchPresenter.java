/*
 * Reads a first-launch flag from preferences and passes it to the attached view's
 * checkStartStatus; the view is attached in the constructor, before startStatus can run.
 */
package com.telvavex.mkyd.ui.login.presenter;

import android.app.Activity;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.telvavex.mkyd.ui.login.view.LaunchView;
import com.dravitro.baselibrary.util.SPUtils;

public class LaunchPresenter extends BasePresenter<LaunchView> {

    private final Activity activity;

    public LaunchPresenter(LaunchView launchView, Activity activity) {
        this.activity = activity;

        attachView(launchView);
    }


    public void startStatus() {

        // Defaults to true when the key was never saved, so a fresh install reports a first start.
        boolean isFirst = SPUtils.getInstance(activity).getBoolean(AppConstants.SP_ISFIRST, true);

        mvpView.checkStartStatus(isFirst);
    }
}
