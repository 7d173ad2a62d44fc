/*
 * Loads a club's points ranking one page at a time for a chosen season, and shows a guide overlay.
 * The caller supplies the page number. Page 0 acts as a refresh: it also fills in the season,
 * season list, countdown and next-go data, while later pages only pass their list. Results go
 * straight to mvpView without a null check, so a view must be attached when replies arrive.
 */
package com.telvavex.mkyd.ui.circle.present;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.TextUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.view.ClubRankView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankListResponse;

public class ClubRankPresent extends BasePresenter<ClubRankView> {

    /**
     * pageIndex and seasonId are final because the observer callbacks read them.
     */
    public void queryIntegralRankList(RxAppCompatActivity activity, String clubId, final int pageIndex, final String seasonId) {
        ApiUtils.queryIntegralRankList(activity, clubId, String.valueOf(pageIndex), seasonId, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse response) {
                handleRankFail((ClubRankListResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleRankSuccess((ClubRankListResponse) response);
            }

            public void handleRankSuccess(ClubRankListResponse response) {
                if (pageIndex == 0) {
                    mvpView.finishRefresh();
                    mvpView.setPageData(true, response.getList(), response.isIn());
                    // The second argument is true when seasonId is empty, meaning no particular
                    // season was asked for.
                    mvpView.setSeasonData(response.getSeason(), TextUtil.isEmpty(seasonId), response.getSeasonCountdown());
                    mvpView.setSeasonList(response.getSeasonList());
                    mvpView.setNextGoData(response.getNextGo());
                } else {
                    // The false first argument marks a page after the first.
                    mvpView.setPageData(false, response.getList(), response.isIn());
                }

            }

            public void handleRankFail(ClubRankListResponse response) {
                // A null failure response changes nothing on the view.
                if (null != response) {
                    // Code 196 skips DefaultObserver's failure handling, but the refresh or
                    // load-more steps below still run.
                    if (response.getCode() != 196) {
                        super.onFail(response);
                    }
                    if (pageIndex == 0) {
                        mvpView.finishRefresh();
                    } else {
                        mvpView.setLoadMoreFail();
                    }
                    if (TextUtil.isEmpty(seasonId)) {
                        // When no season was given, the season data is cleared with null, false
                        // and -1L, whichever page failed.
                        mvpView.setSeasonData(null, false,-1L);
                    }
                }
            }
        });


    }

    /**
     * 显示引导层
     */
    public void showGuideView(RxAppCompatActivity activity) {
        // Shows the view_club_rank_guide layout under the label "club_rank_guide" on a translucent
        // black ARGB background.
        NewbieGuide.with(activity)
                .setLabel("club_rank_guide")
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.view_club_rank_guide)
                        .setBackgroundColor(0xB3000000))
                .show();
    }
}
