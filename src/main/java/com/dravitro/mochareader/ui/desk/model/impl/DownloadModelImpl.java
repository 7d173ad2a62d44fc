/*
 * Model for the download screen that forwards each request to ApiUtils together with the activity
 * it was built with. It keeps no other state and does no parsing, leaving all result handling to
 * the DefaultObserver each caller passes in. The book detail, catalog, download record, balance
 * and purchase requests each map to one ApiUtils call, with arguments in the same order.
 */
package com.dravitro.mochareader.ui.desk.model.impl;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.desk.model.IDownloadModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookCatalogResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;

public class DownloadModelImpl implements IDownloadModel {

    /**
     * Passed to every ApiUtils call and held for the life of this model.
     */
    private final RxAppCompatActivity activity;

    public DownloadModelImpl(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void querybookdetail(String bookId, DefaultObserver<QueryBookDetailResponse> observer) {
        ApiUtils.querybookdetail(activity, bookId, observer);
    }

    @Override
    public void bookCatalog(String bookId, DefaultObserver<BookCatalogResponse> observer) {
        // Every catalog request sends the fixed value "0" as the third argument, so callers cannot
        // choose it.
        ApiUtils.bookCatalog(activity, bookId, "0", observer);
    }

    @Override
    public void addBookDownRecord(String bookId, String chapterId, DefaultObserver<BaseResponse> observer) {
        ApiUtils.addbookdownrecord(activity, bookId, chapterId, observer);
    }

    @Override
    public void queryMineBalance(String userId, DefaultObserver<QueryMineBalanceResponse> observer) {
        ApiUtils.queryMineBalance(activity, userId, observer);
    }

    @Override
    public void buybook(String currentUserId, String buyType, String bookId, DefaultObserver<BuyBookResponse> observer) {
        ApiUtils.buybook(activity, currentUserId, buyType, bookId, observer);
    }
}
