/*
 * Defines the callbacks a bean-shop screen implements: page data with a coin balance, a VIP jump,
 * end of refresh, and the outcome of an integral exchange.
 */
package com.telvavex.mkyd.ui.mine.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BeansShopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ExchangeResultResponse;

public interface BeanShopView {

    void setPageData(List<BeansShopResponse.GroupBean> list, long coins, String showReward, String drawType);

    void jumpToVip();

    void finishRefresh();

    void integralToRewardResult(boolean flag,ExchangeResultResponse response);
}
