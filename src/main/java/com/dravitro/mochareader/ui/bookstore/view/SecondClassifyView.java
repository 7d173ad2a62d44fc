/*
 * View callback for one page of category books, its load type code, and whether load-more stays
 * enabled.
 */
package com.dravitro.mochareader.ui.bookstore.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;

public interface SecondClassifyView extends BaseView {
    void queryOneTypeBookList(BookInfoResponse result, int loadType, boolean enableLoadMore);
}
