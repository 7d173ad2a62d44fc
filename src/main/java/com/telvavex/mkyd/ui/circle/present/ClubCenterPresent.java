/*
 * Presenter for a club's activity list; each call sends one page request and reports to the
 * attached ClubCenterView. It keeps no page counter, so the caller tracks pageNo and passes 0 to
 * refresh.
 */
package com.telvavex.mkyd.ui.circle.present;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.circle.view.ClubCenterView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubActivitysResponse;

/**
 * Pages the activities of a club for its activity center.
 */
public class ClubCenterPresent extends BasePresenter<ClubCenterView> {

    /**
     * Page 0 ends the refresh and replaces the list; later pages append.
     */
    public void queryclubuserreadstats(RxAppCompatActivity activity, String clubId, final int pageNo) {
        // The activity is given per call rather than held, so the presenter keeps no reference to
        // it between requests.
        ApiUtils.queryClubActivitys(activity, clubId, String.valueOf(pageNo), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((ClubActivitysResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    // On failure, page 0 only stops the refresh and leaves the list as it is;
                    // other pages mark load-more as failed.
                    if (pageNo == 0) {
                        mvpView.finishRefresh();
                    } else {
                        mvpView.setLoadMoreFail();
                    }
                }
            }

            public void handleSuccess(ClubActivitysResponse response) {
                if (mvpView != null) {
                    if (pageNo == 0) {
                        mvpView.finishRefresh();
                    }
                    // The list is handed on as the server sent it, including null or empty.
                    mvpView.setPageData(pageNo == 0, response.getClubActivityList());
                }
            }
        });
    }
}
