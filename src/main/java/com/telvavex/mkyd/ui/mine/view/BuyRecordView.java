/*
 * Screen callback that receives one page of purchase records, the page count and whether another
 * page follows.
 */
package com.telvavex.mkyd.ui.mine.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BuyRecordResponse;

public interface BuyRecordView extends BaseView {
    void setBuyRecordList(List<BuyRecordResponse.QueryBuyBookList> buyBookList,int pageCount,boolean hasNext);
}
