/*
 * Forwards the home page's three requests (getClassifyData, getRecommendData for a rankType,
 * getActivityTodayData) to ApiUtils with the stored activity. Each hands the caller's observer
 * straight through, so all result handling stays with the caller.
 */
package com.dravitro.mochareader.ui.readingparty.model;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClubListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryHeatcClubListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyHomePageRecommendResponse;

/**
 * 阅读社首页models层
 */

public class ReadingPartyHomePageModel {

    RxAppCompatActivity activity;

    public ReadingPartyHomePageModel(RxAppCompatActivity activity){
        this.activity = activity;
    }

    public void getClassifyData(DefaultObserver<QueryBookClubListResponse> observer){
        ApiUtils.queyBookClubList(activity, observer);
    }

    public void getRecommendData(String rankType, DefaultObserver<ReadingPartyHomePageRecommendResponse> observer){
        ApiUtils.getReadingPartyHomePageRecommend(activity, rankType, observer);
    }

    public void getActivityTodayData(DefaultObserver<QueryHeatcClubListResponse> observer){
        // The null fills the second ApiUtils argument, which this call does not supply.
        ApiUtils.queryDayHeatClubList(activity, null, observer);
    }

}
