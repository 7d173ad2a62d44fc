/*
 * Adapts the bookstore list interface to the network helper, binding each request to the activity
 * supplied at construction. The presenter builds one instance in its constructor and passes an
 * observer for each call, which receives the response. No paging or result state is kept here.
 */
package com.telvavex.mkyd.ui.bookstore.model.impl;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.bookstore.model.IBookstoreNewest;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;

/**
 * Each method forwards pageNo and the observer unchanged to ApiUtils, with the activity as the
 * first argument.
 */
public class BookstoreNewestImpl implements IBookstoreNewest {
    /**
     * This is the only state. Every request reuses it, so all calls from one instance go out under
     * the same activity.
     */
    private final RxAppCompatActivity activity;

    public BookstoreNewestImpl(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getQuerynewestBooks(String pageNo, DefaultObserver<BookInfoResponse> observer) {
        ApiUtils.querynewestbooks(activity,pageNo,observer);
    }

    @Override
    public void getQueryEndBooks(String pageNo, String queryType, DefaultObserver<BookInfoResponse> observer) {
        // queryType is passed through as given, including null. The presenter sends null for the
        // plain finished list and a channel name such as "boy-book" otherwise.
        ApiUtils.queryendbooks(activity,pageNo,queryType,observer);
    }

    @Override
    public void getQueryreCommendSchool(String pageNo,String schoolId, DefaultObserver<BookInfoResponse> observer) {
        // The school list is fetched through queryrecommendtopic, with schoolId placed after
        // pageNo.
        ApiUtils.queryrecommendtopic(activity,pageNo,schoolId,observer);
    }

    @Override
    public void getQueryreCommendTop(String pageNo,DefaultObserver<BookInfoResponse> observer) {
        ApiUtils.queryrecommendtop(activity,pageNo,observer);
    }

    @Override
    public void getQueryDeskHotBooks(String pageNo, DefaultObserver<BookInfoResponse> observer) {
        ApiUtils.querydeskhotbooks(activity,pageNo,observer);
    }
}
