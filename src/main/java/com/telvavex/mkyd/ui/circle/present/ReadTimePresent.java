/*
 * Requests one page of member reading stats and sends the outcome to ReadTimeView through mvpView.
 * pageNo 0 is a refresh: it stops the pull-to-refresh and fills the header with the club totals.
 * Any other page only appends rows, or reports a failed load-more.
 */
package com.telvavex.mkyd.ui.circle.present;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.circle.view.ReadTimeView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubMemberReadTimeDataResponse;

/**
 * Pages the reading time of a club's members; the first page also carries the club totals.
 */
public class ReadTimePresent extends BasePresenter<ReadTimeView> {

    public void queryclubuserreadstats(RxAppCompatActivity activity, String clubId, final int pageNo) {
        // pageNo is final so the anonymous observer can still read it when the reply arrives. It
        // is sent as a string, so page 2 goes out as "2".
        ApiUtils.queryclubuserreadstats(activity, clubId, String.valueOf(pageNo), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((ClubMemberReadTimeDataResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    // A failed first page only stops the refresh and leaves the rows already shown
                    // in place.
                    if (pageNo == 0) {
                        mvpView.finishRefresh();
                    } else {
                        mvpView.setLoadMoreFail();
                    }
                }
            }

            public void handleSuccess(ClubMemberReadTimeDataResponse response) {
                if (mvpView != null) {
                    if (pageNo == 0) {
                        mvpView.finishRefresh();
                        mvpView.setHeadPageData(response.getAllUserReadNum(), response.getClubAllReadTimeNum());
                    }
                    // pageNo == 0 makes the view replace its list; for page 3 the flag is false
                    // and the rows are appended.
                    mvpView.setPageData(pageNo == 0, response.getClubUserReadList());
                }
            }
        });
    }
}
