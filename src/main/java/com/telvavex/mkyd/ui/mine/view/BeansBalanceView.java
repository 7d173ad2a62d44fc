/*
 * Extends BaseQuickView with one callback that delivers a page of ShuDou entries and whether more
 * remain.
 */
package com.telvavex.mkyd.ui.mine.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.ShuDouListResponse;

public interface BeansBalanceView extends BaseQuickView {

    void setpageData(List<ShuDouListResponse.ShuDou> datas, boolean hasMore);
}
