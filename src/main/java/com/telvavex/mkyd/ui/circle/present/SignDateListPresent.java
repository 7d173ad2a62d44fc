/*
 * Keeps the activity and view given to its constructor and uses them for every request, so its
 * methods take no activity. Sign-in pages follow the usual page rule, where page 0 replaces the
 * list and later pages append. Follow changes report back with the row position the caller passed
 * in.
 */
package com.telvavex.mkyd.ui.circle.present;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.circle.view.SignDateListView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignListResponse;

/**
 * Pages the sign-ins of one day in a club and follows or unfollows the members shown.
 */
public class SignDateListPresent extends BasePresenter<SignDateListView> {
    private RxAppCompatActivity activity;

    /**
     * attachView sets mvpView here, so the presenter can be used as soon as it is built. If the
     * view is later detached, every callback becomes a no-op.
     */
    public SignDateListPresent(RxAppCompatActivity activity, SignDateListView view) {
        this.activity = activity;
        attachView(view);
    }

    /**
     * An empty queryDate asks for today.
     */
    public void queryclubsigndatelist(String clubId, String queryDate, final int pageNo) {
        // Calls querytodaysignlist even when a past date is chosen, passing queryDate and pageNo
        // as strings.
        ApiUtils.querytodaysignlist(activity, clubId, queryDate, String.valueOf(pageNo), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((SignListResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    // A failed first page only stops the refresh; a failed later page tells the
                    // list that loading more did not work.
                    if (pageNo == 0) {
                        mvpView.finishRefresh();
                    } else {
                        mvpView.setLoadMoreFail();
                    }
                }
            }

            public void handleSuccess(SignListResponse response) {
                if (mvpView != null) {
                    if (pageNo == 0) {
                        mvpView.finishRefresh();
                    }
                    // The rows are always read from getToDaySignList, whatever date was requested.
                    mvpView.setPageData(pageNo == 0, response.getToDaySignList());
                }
            }
        });
    }

    /**
     * operateType "add" follows, "remove" unfollows; the result goes to setAddFocus or
     * setRemoveFocus with the row's position.
     */
    public void operateFocus(final int position, String focusType, String focusId, final String operateType) {
        // The fifth argument to operatefocus is always null here.
        ApiUtils.operatefocus(activity, focusType, focusId, operateType, null, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                report(true);
            }

            @Override
            public void onFail(BaseResponse response) {
                // Runs the base observer's failure handling before reporting false.
                super.onFail(response);
                report(false);
            }

            // Both outcomes go through this method, so success and failure reach the same view
            // method. Any operateType other than "add", null included, is reported through
            // setRemoveFocus.
            private void report(boolean isSuccess) {
                if (mvpView == null) {
                    return;
                }
                if ("add".equals(operateType)) {
                    mvpView.setAddFocus(isSuccess, position);
                } else {
                    mvpView.setRemoveFocus(isSuccess, position);
                }
            }
        });
    }
}
