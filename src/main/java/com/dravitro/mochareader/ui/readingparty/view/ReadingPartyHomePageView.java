/*
 * Callback contract that a home screen implements. Each method receives one list already unpacked
 * from the club-list response, so a presenter can fill the banner, category and club sections
 * separately and in any order.
 */
package com.dravitro.mochareader.ui.readingparty.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubInfoBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClubListResponse;

public interface ReadingPartyHomePageView {
    /**
     * 轮播
     */
    void showBannerData(List<QueryBookClubListResponse.ClubMapBean.BannerBean> result);

    /**
     * 书会分类
     */
    void showClassifyData(List<QueryBookClubListResponse.ClubMapBean.ClubTypeListBean> result);


    /**
     * 加入书会
     */

    void showJoinData(List<ClubInfoBean> result);
    /**
     * 推荐书会
     */
    void showRecommendData(List<ClubInfoBean> result);

    /**浏览过的书会
     */
    void showBrowseData(List<ClubInfoBean> result);


    /**今日活跃
     */
    void showActiveTodayData(List<ClubInfoBean> result);
}
