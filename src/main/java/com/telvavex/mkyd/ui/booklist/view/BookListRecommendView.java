/*
 * Callback contract that receives a subscribed-book list and a notice that a system book menu was
 * created.
 */
package com.telvavex.mkyd.ui.booklist.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public interface BookListRecommendView {
    void bookSubscribeList(List<BookSubscribeListResponse.ListEntity> listEntities);

    void createSysBookMenuSuccess();
}
