/*
 * Thin data layer for the book-store screen. Every method hands its arguments, plus the activity
 * kept from construction, to one ApiUtils request, and the caller's DefaultObserver receives the
 * typed response. Nothing is cached, converted or checked here, so all result handling lives in
 * the observer.
 */
package com.dravitro.mochareader.ui.bookstore.model.impl;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.bookstore.model.IBookStoreModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

/**
 * 书城model
 */
public class BookStoreModel  implements IBookStoreModel{
    /**
     * Passed as the first argument of every ApiUtils call, and fixed for the model's lifetime.
     */
    private final RxAppCompatActivity activity;

    public BookStoreModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void queryLikeBooks(DefaultObserver<QueryLikeBooksResponse> observer) {
        ApiUtils.queryLikeBooks(activity, observer);
    }

    @Override
    public void querylibrarylist(DefaultObserver<QueryLibraryListResponse> observer) {
        ApiUtils.querylibrarylist(activity,observer);
    }

    /**
     * 查询二级分类列表
     * @param typeId
     * @param sortName
     * @param gender
     * @param state
     * @param wordCount
     * @param updateTime
     * @param observer
     */
    public void queryonetypebooklist(String typeId,String sortName,String gender,String state,
                                     String wordCount,String updateTime,
                                     DefaultObserver<BookInfoResponse> observer) {
        // This method carries no @Override, so callers need the concrete BookStoreModel type to
        // reach it, as BookStorePresenterImpl does.
        ApiUtils.queryonetypebooklist(activity,typeId,gender,sortName,state,wordCount,updateTime,observer);
    }

    @Override
    public void getQueryDeskHotBooks(String pageNo, DefaultObserver<BookInfoResponse> observer) {
        // pageNo stays a string from end to end; BookStorePresenterImpl always asks for "0".
        ApiUtils.querydeskhotbooks(activity,pageNo,observer);
    }
}
