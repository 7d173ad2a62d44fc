/*
 * Declares four callbacks that hand a book list to the implementing view, each with a status code
 * and a hasMore flag. Two of them share the BookSubscribeListResponse entry type.
 */
package com.telvavex.mkyd.ui.dynamic.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;

/**
 * Each status is 1 to 4, as listed in PublishSearchPresenter. On failure the list is null and
 * hasMore is false.
 */
public interface PublishSearchView extends BaseView{
    void setBookSubscribeList(List<BookSubscribeListResponse.ListEntity> bookSubscribeList , int status , boolean hasMore);
    /**
     * Takes the same entry type as setBookSubscribeList, so both lists carry identical fields.
     */
    void setHotBookList(List<BookSubscribeListResponse.ListEntity> hotBookList , int status , boolean hasMore);

    void setSearchBook(List<SearchBookResponse.ListEntity> bookList , int status , boolean hasMore);

    /**
     * Uses QueryLikeBooksResponse entries rather than the SearchBookResponse entries of
     * setSearchBook.
     */
    void setSearchLikeBook(List<QueryLikeBooksResponse.ListEntity> bookList , int status , boolean hasMore);
}
