/*
 * Callback contract that a detail screen implements to receive three result lists. Two of the
 * lists arrive paged, each with its page number and an end flag.
 */
package com.dravitro.mochareader.ui.readingparty.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyRecommendBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

public interface ReadingPartyDetailView {
    void setReadingPartyRecommendList(List<ReadingPartyRecommendBookResponse.ListEntity> list , int pageNo, boolean isEnd);
    void setReadingPartyHotReadList(List<ReadingPartyRecommendBookResponse.HotRead> list);
    /**
     * Besides the paging values, this call carries a direction flag and a package total price.
     */
    void setReadingPartyBookStoreList(List<QueryLikeBooksResponse.ListEntity> list , int pageNo, boolean isEnd, boolean isUp ,double packageAllPrice);

}
