/*
 * A pass-through implementation of IBookDetailsModel that keeps no state besides the activity and
 * adds no logic.
 */
package com.telvavex.mkyd.ui.desk.model.impl;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.desk.model.IBookDetailsModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;

/**
 * Forwards the similar-books query to ApiUtils, using the activity given at construction.
 */
public class BookDetailsModelImpl implements IBookDetailsModel {

    /**
     * The same activity is passed to every ApiUtils call; RxAppCompatActivity is the rxlifecycle2
     * activity type.
     */
    private final RxAppCompatActivity activity;

    public BookDetailsModelImpl(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void querySimilarBooks(String bookId, DefaultObserver<QuerySimilarBooksResponse> observer) {
        // bookId goes through unchanged.
        ApiUtils.querySimilarBooks(activity, bookId, observer);
    }
}
