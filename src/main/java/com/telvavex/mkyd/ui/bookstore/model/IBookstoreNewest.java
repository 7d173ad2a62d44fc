/*
 * Book-list requests for the paged store tabs. Each takes the page number as a string and reports
 * a BookInfoResponse to the caller's observer; the finished list also takes a query type and the
 * school list takes a school id.
 */
package com.telvavex.mkyd.ui.bookstore.model;

import com.dravitro.baselibrary.net.DefaultObserver;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;

public interface IBookstoreNewest {

    //新书
    void getQuerynewestBooks(String pageNo, DefaultObserver<BookInfoResponse> observer);

    //完本
    void getQueryEndBooks(String pageNo, String queryType, DefaultObserver<BookInfoResponse> observer);
    //推荐
    void getQueryreCommendTop(String pageNo, DefaultObserver<BookInfoResponse> observer);

    void getQueryreCommendSchool(String pageNo, String schoolId,DefaultObserver<BookInfoResponse> observer);
    //桌游
    void getQueryDeskHotBooks(String pageNo, DefaultObserver<BookInfoResponse> observer);
}
