/*
 * Callbacks through which the points-shop presenter fills the screen. IntegralShopPresent uses
 * finishRefresh, setDetailData, setPageData and the two result methods.
 */
package com.telvavex.mkyd.ui.circle.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ExchangeResultResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.IntegralShopResponse;

/**
 * The club's points shop: its goods, the member's points and the exchange results.
 */
public interface IntegralShopView {
    void setNoData();

    void setLoadNoMore(boolean isLoadNoMore);

    void setLoadMoreFail();

    void loadMoreComplete();

    void finishRefresh();

    void addPageNo();

    /**
     * IntegralShopPresent always passes true here, because the shop loads in one request.
     */
    void setPageData(boolean isRefresh, List<IntegralShopResponse.ListBean> allBeans);

    /**
     * IntegralShopPresent passes null here when loading the shop fails, so implementations must
     * accept null.
     */
    void setDetailData(IntegralShopResponse integraShopResponse);

    void integralToCashResult(boolean isSuccess);

    /**
     * On a generic failure exchangeResultResponse is null; on success it holds the exchange reply.
     */
    void integralToRewardResult(boolean isSuccess, ExchangeResultResponse exchangeResultResponse);
}
