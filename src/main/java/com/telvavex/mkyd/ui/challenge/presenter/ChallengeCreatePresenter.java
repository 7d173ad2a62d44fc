/*
 * Shows a progress dialog and posts the challenge form through ApiUtils.createChallenge. On
 * success it dismisses the dialog and passes the typed response to the attached view. On failure
 * it dismisses the dialog before the observer's default failure handling runs.
 */
package com.telvavex.mkyd.ui.challenge.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.telvavex.mkyd.ui.challenge.contract.ChallengeCreateContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeCreateResponse;

/**
 * Sends a new challenge; the created challenge goes to the view, a failure only gets the
 * observer's default handling. The context must be the creating activity.
 */
public class ChallengeCreatePresenter extends BaseCommonPresenter<ChallengeCreateContract.View> implements ChallengeCreateContract.Presenter {

    public ChallengeCreatePresenter(Context context, ChallengeCreateContract.View view) {
        super(context, view);
    }

    @Override
    public void onCreateChallenge(String clubId, String money, String moneyType, String targetId, String days,
                                  String startTime, String needCheck, String syncDynamic, String recReason) {
        // The cast throws ClassCastException if the presenter was built with any context other
        // than an RxAppCompatActivity.
        final RxAppCompatActivity activity = (RxAppCompatActivity) mContext;
        // The dialog is shown before the request and dismissed in both callbacks, so every outcome
        // closes it.
        ProgressUtils.showProgress(activity);
        ApiUtils.createChallenge(activity, clubId, money, moneyType, targetId, days, startTime, needCheck, syncDynamic, recReason,
                new DefaultObserver(activity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ProgressUtils.dismissProgress();
                        // The view may have been detached before the response arrives; then the
                        // result is dropped.
                        if (mContractView != null) {
                            mContractView.onCreateComplete((ChallengeCreateResponse) response);
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        // Dismissing first keeps the progress dialog from covering whatever the
                        // default failure handling shows.
                        ProgressUtils.dismissProgress();
                        super.onFail(response);
                    }
                });
    }
}
