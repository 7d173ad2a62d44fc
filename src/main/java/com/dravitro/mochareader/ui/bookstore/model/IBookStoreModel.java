/*
 * Declares the bookstore's three data requests; each one reports its parsed response through the
 * given DefaultObserver rather than a return value.
 */
package com.dravitro.mochareader.ui.bookstore.model;

import com.dravitro.baselibrary.net.DefaultObserver;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

/**
 * 书城model
 */
public interface IBookStoreModel {
    void queryLikeBooks(DefaultObserver<QueryLikeBooksResponse> observer);

    void querylibrarylist(DefaultObserver<QueryLibraryListResponse> observer);

    /**
     * The page number travels as a string, not an int.
     */
    void getQueryDeskHotBooks(String pageNo, DefaultObserver<BookInfoResponse> observer);
}
