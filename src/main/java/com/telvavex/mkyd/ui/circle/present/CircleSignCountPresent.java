/*
 * Queries a club's sign-in date range, its daily sign-in list and its daily reading statistics,
 * and forwards each result to a CircleSignCountView. Callers pass the activity into every call, so
 * the presenter keeps no activity of its own. The two paged queries follow one pattern. Page 0 is
 * a refresh that ends the refresh indicator and replaces the data, while any other page appends.
 * On failure the query ends the refresh or marks load more as failed, then sends a null page.
 */
package com.telvavex.mkyd.ui.circle.present;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.circle.view.CircleSignCountView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignDateListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignListResponse;

public class CircleSignCountPresent extends BasePresenter<CircleSignCountView> {

    /**
     * 查询可以查询的签到日期区间
     * @param activity
     * @param strClubId
     */
    public void querySignDateRange(RxAppCompatActivity activity,String strClubId){
        // The club id is the only input; the view receives an array of date strings from the
        // response.
        ApiUtils.queryclubsigndatelist(activity,strClubId, new DefaultObserver(activity) {

            @Override
            public void onFail(BaseResponse t) {
                SignDateListResponse signListResponse= (SignDateListResponse) t;
                mhandleFail(signListResponse);
            }

            @Override
            public void onSuccess(BaseResponse t) {
                SignDateListResponse signListResponse= (SignDateListResponse) t;
                mhandleSuccess(signListResponse);
            }

            public void mhandleSuccess(SignDateListResponse signListResponse) {
                if (mvpView != null) {
                    mvpView.querySignDateRangeResult(signListResponse.getDateList());
                }
            }

            // On failure the view still gets a fixed two-element range hard-coded here instead of
            // an error, and base failure handling is not called.
            public void mhandleFail(SignDateListResponse signListResponse) {
                if (mvpView != null) {
                    mvpView.querySignDateRangeResult(new String[]{"2019-01-01","2019-01-31"});
                }
            }
        });
    }

    public void queryclubsigndatelist(RxAppCompatActivity activity, String strClubId, String strQueryDate, final int page_num) {
        // page_num is final so the observer can read it; 0 selects the refresh path.
        ApiUtils.querytodaysignlist(activity, strClubId, strQueryDate, String.valueOf(page_num), new DefaultObserver(activity) {

            @Override
            public void onFail(BaseResponse t) {
                SignListResponse signListResponse= (SignListResponse) t;
                mhandleFail(signListResponse);
            }

            @Override
            public void onSuccess(BaseResponse t) {
                SignListResponse signListResponse= (SignListResponse) t;
                mhandleSuccess(signListResponse);
            }

            public void mhandleSuccess(SignListResponse signListResponse) {
                if (mvpView != null) {
                    // Page 0 replaces the list (first argument true), while later pages append.
                    if (page_num == 0) {
                        mvpView.finishRefresh();
                        mvpView.setPageData(true, signListResponse.getToDaySignList());
                    } else {
                        mvpView.setPageData(false, signListResponse.getToDaySignList());
                    }
                    // Both counts are refreshed on every successful page, not only on the first.
                    mvpView.setMonthSignNum(signListResponse.getMonthSignNum(), signListResponse.getToDaySignNum());
                }
            }

            public void mhandleFail(SignListResponse signListResponse) {
                // Base failure handling runs first. Then setPageData(false, null) is sent whatever
                // the page, so the view has to accept a null list.
                super.onFail(signListResponse);
                if (mvpView != null) {
                    if (page_num == 0) {
                        mvpView.finishRefresh();
                    } else {
                        mvpView.setLoadMoreFail();
                    }
                    mvpView.setPageData(false, null);
                }
            }
        });
    }

    /**
     * Same paging as the sign-in list, but reads the day-reading list and the month and day
     * reading counts, reusing setMonthSignNum to show them.
     */
    public void queryclubdayreadstats(RxAppCompatActivity activity, String strClubId, String strQueryDate, final int page_num) {
        ApiUtils.queryclubdayreadstats(activity, strClubId, strQueryDate, String.valueOf(page_num), new DefaultObserver(activity) {

            @Override
            public void onFail(BaseResponse t) {
                SignListResponse signListResponse= (SignListResponse) t;
                mhandleFail(signListResponse);
            }

            @Override
            public void onSuccess(BaseResponse t) {
                SignListResponse signListResponse= (SignListResponse) t;
                mhandleSuccess(signListResponse);
            }

            public void mhandleSuccess(SignListResponse signListResponse) {
                if (mvpView != null) {
                    if (page_num == 0) {
                        mvpView.finishRefresh();
                        // Page 0 replaces the list with the day's reading entries; later pages
                        // append them.
                        mvpView.setPageData(true, signListResponse.getClubDayReadList());
                    } else {
                        mvpView.setPageData(false, signListResponse.getClubDayReadList());
                    }
                    mvpView.setMonthSignNum(signListResponse.getMonthReadNum(), signListResponse.getDayReadNum());
                }
            }

            // Same failure handling as the sign-in list: end the refresh or mark load more as
            // failed, then send a null page.
            public void mhandleFail(SignListResponse signListResponse) {
                super.onFail(signListResponse);
                if (mvpView != null) {
                    if (page_num == 0) {
                        mvpView.finishRefresh();
                    } else {
                        mvpView.setLoadMoreFail();
                    }
                    mvpView.setPageData(false, null);
                }
            }
        });
    }
}
