/*
 * Supports a club ranking settings screen. It reads season info, starts a season, ends the current
 * season early, and reads the user's balance, each through ApiUtils with a DefaultObserver.
 * Results go to mvpView. Both query methods pass null to the view on failure. Starting and ending
 * a season share addOrQuitSeason(success, isAdd), where the second argument is true only for
 * starting.
 */
package com.telvavex.mkyd.ui.circle.present;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.circle.view.ClubRankSettingView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankHelpResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;

public class ClubRankSettingPresent extends BasePresenter<ClubRankSettingView> {

    public void querySeasonInfo(RxAppCompatActivity activity, String clubId) {
        ApiUtils.querySeasonInfo(activity, clubId, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse response) {
                handleInfoFail((ClubRankHelpResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleInfoSuccess((ClubRankHelpResponse) response);
            }

            public void handleInfoSuccess(ClubRankHelpResponse response) {
                // Season-info results call mvpView without a null check, unlike the balance
                // results below.
                mvpView.queryInfoResult(response);
            }

            public void handleInfoFail(ClubRankHelpResponse response) {
                super.onFail(response);
                // A null result tells the view the season-info query failed.
                mvpView.queryInfoResult(null);
            }

        });
    }

    /**
     * 开始新赛季
     *
     * @param activity
     * @param clubId
     * @param seasonId
     * @param name
     * @param type
     * @param startTime
     * @param endTime
     */
    public void addSeason(RxAppCompatActivity activity, String clubId, long seasonId, String name, String type, String startTime, String endTime) {
        // seasonId is sent as its decimal string, and type is passed before name, the reverse of
        // this method's parameter order.
        ApiUtils.addSeason(activity, clubId, String.valueOf(seasonId), type, name, startTime, endTime, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
               // The second argument true marks the result as coming from starting a season.
               mvpView.addOrQuitSeason(true,true);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                // A failed start runs the default failure handling and then reports false, true.
                mvpView.addOrQuitSeason(false,true);
            }
        });
    }

    public void quitSeasonAdvance(RxAppCompatActivity activity, String clubId) {
        ApiUtils.quitSeasonAdvance(activity, clubId, new DefaultObserver<BaseResponse>(activity) {

            @Override
            public void onSuccess(BaseResponse response) {
                // The second argument false marks the result as coming from ending a season early.
                mvpView.addOrQuitSeason(true,false);
            }

            @Override
            public void onFail(BaseResponse response) {
                // A failed early end runs only the default failure handling and never calls
                // addOrQuitSeason.
                super.onFail(response);
            }
        });
    }


    /**
     * 查询我的余额
     *
     * @param activity
     */
    public void queryMineBalance(RxAppCompatActivity activity) {
        ApiUtils.queryMineBalance(activity, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse response) {
                handleBalanceFail((QueryMineBalanceResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleBalanceSuccess((QueryMineBalanceResponse) response);
            }

            public void handleBalanceSuccess(QueryMineBalanceResponse response) {
                if(mvpView != null){
                    // The view gets only the balance map, not the whole response.
                    mvpView.myBalance(response.getBalanceMap());
                }
            }

            public void handleBalanceFail(QueryMineBalanceResponse response) {
                super.onFail(response);
                if(mvpView != null){
                    // A null map tells the view the balance query failed.
                    mvpView.myBalance(null);
                }
            }

        });
    }


}
