/*
 * Extends BaseQuickView with one call that delivers a page of search results together with a
 * boolean more flag.
 */
package com.telvavex.mkyd.ui.booklist.view;

import com.telvavex.mkyd.ui.mine.view.BaseQuickView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public interface SearchBookView extends BaseQuickView {

    void setPageData(boolean more, List<BookSubscribeListResponse.ListEntity> list);
}
