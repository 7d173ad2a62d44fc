/*
 * Callbacks through which a book choosing screen receives its three lists.
 */
package com.telvavex.mkyd.ui.read.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;

/**
 * Picking the book to read together: the subscribed books, the hot books and search results
 * (page codes 1 new search, 3 more).
 */
public interface ChooseReadBookView extends BaseView {
    void showBookSubscribeList(List<BookSubscribeListResponse.ListEntity> list);

    void showHotBookList(List<BookSubscribeListResponse.ListEntity> list);

    /**
     * isLoadEnable tells whether further search pages may be requested. page carries the 1 or 3
     * code, so the view knows whether to replace or append.
     */
    void setSearchBook(List<SearchBookResponse.ListEntity> list, int page, boolean isLoadEnable);
}
