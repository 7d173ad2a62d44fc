/*
 * Presenter for a club's join requests: it pages the list and passes or refuses one request,
 * reporting to the attached ConfirmMessageView. The activity is given per call, and the caller
 * tracks pageNo, with 0 meaning a refresh.
 */
package com.telvavex.mkyd.ui.circle.present;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.circle.view.ConfirmMessageView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.VerifyMessageResponse;

/**
 * Pages the join requests of a club and passes or refuses one of them.
 */
public class ConfirmMessagePresent extends BasePresenter<ConfirmMessageView> {

    public void queryclubverifymsglist(RxAppCompatActivity activity, String clubId, final int pageNo) {
        ApiUtils.queryclubverifymsglist(activity, clubId, String.valueOf(pageNo), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((VerifyMessageResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    // A failed first page only stops the refresh, leaving the shown list; a failed
                    // later page marks load-more as failed.
                    if (pageNo == 0) {
                        mvpView.finishRefresh();
                    } else {
                        mvpView.setLoadMoreFail();
                    }
                }
            }

            public void handleSuccess(VerifyMessageResponse response) {
                if (mvpView != null) {
                    if (pageNo == 0) {
                        mvpView.finishRefresh();
                    }
                    // The list goes on as the server returned it, with true only for page 0.
                    mvpView.setPageData(pageNo == 0, response.getValidMsgList());
                }
            }
        });
    }

    /**
     * validType is "pass" or "refuse"; the row's position comes back with the result.
     */
    public void operateclubverifymsg(RxAppCompatActivity activity, String clubId, String validMsg, final String validType,
                                     String otherId, final int position) {
        // ApiUtils takes validType before validMsg, the reverse of this method's order; both are
        // Strings, so a swap would still compile. No onFail is overridden, so on failure
        // operateResult is not called.
        ApiUtils.operateclubverifymsg(activity, clubId, validType, validMsg, otherId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    mvpView.operateResult(position, validType);
                }
            }
        });
    }
}
