/*
 * Presenter for the invitation-code screen. It forwards an invitation status flag straight to the
 * view, and it submits a trimmed invitation code to the server. A successful bind passes the typed
 * BindYqCodeResponse to the view; a failed one calls the view's failure method with null. The view
 * is attached in the constructor, so mvpView is set before either method can run.
 */
package com.dravitro.mochareader.ui.login.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.login.view.InvitationView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindYqCodeResponse;

public class InvitationPresenter extends BasePresenter<InvitationView> {

    private RxAppCompatActivity activity;

    public InvitationPresenter(RxAppCompatActivity activity, InvitationView invitationView) {
        attachView(invitationView);
        this.activity = activity;
    }


    public void setInvitationStatus(boolean status) {

        // Passes the flag to the view directly, with no network call.
        mvpView.invitationCode(status);
    }

    public void bindYqCode(String code) {

        // Leading and trailing whitespace is trimmed before sending; a null code throws here
        // before any request is made.
        ApiUtils.bindyqcode(activity, code.trim(), new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                BindYqCodeResponse response = (BindYqCodeResponse) baseResponse;
                handleBindFailure(response);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                BindYqCodeResponse response = (BindYqCodeResponse) baseResponse;
                handleBindSuccess(response);
            }

            public void handleBindSuccess(BindYqCodeResponse response) {
                mvpView.bindYqCodeSuccess(response);
            }

            public void handleBindFailure(BindYqCodeResponse response) {
                // Runs the base observer's failure handling first, then notifies the view with
                // null, so response details are not passed on.
                super.onFail(response);
                mvpView.bindYqCodeFail(null);
            }
        });
    }
}
