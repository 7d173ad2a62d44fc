/*
 * Maps each download-screen request onto the matching ApiUtils call, passing the held activity and
 * the caller's DefaultObserver straight through. No state beyond the activity is kept and no
 * result is inspected here. Parsing, error handling and UI updates all belong to the observers the
 * caller supplies.
 */
package com.telvavex.mkyd.ui.desk.model.impl;

import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.desk.model.IDownloadModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.BookCatalogNewResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookCatalogResponse;

public class DownloadModelImpl implements IDownloadModel {
    private final RxAppCompatActivity activity;


    public DownloadModelImpl(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void querybookdetail(String bookId, DefaultObserver<QueryBookDetailResponse> observer) {
        // The second argument is always null here; only the book id varies.
        ApiUtils.querybookdetail(activity, bookId, null, observer);
    }

    @Override
    public void bookCatalog(String bookId, DefaultObserver<BookCatalogResponse> observer) {
        // Sends a fixed "0" as the third argument, whereas bookCatalog2 takes the page index from
        // the caller and delivers a BookCatalogNewResponse.
        ApiUtils.bookCatalog(activity, bookId, "0", observer);
    }

    @Override
    public void bookCatalog2(String bookId, String pageIndex, DefaultObserver<BookCatalogNewResponse> observer) {
        ApiUtils.bookCatalog2(activity, bookId, pageIndex, observer);
    }

    @Override
    public void addBookDownRecord(String bookId, String chapterId, DefaultObserver<BaseResponse> observer) {
        ApiUtils.addbookdownrecord(activity, bookId, chapterId, observer);
    }

    @Override
    public void queryMineBalance(DefaultObserver<QueryMineBalanceResponse> observer) {
        ApiUtils.queryMineBalance(activity, observer);
    }

    @Override
    public void buybook(String bookId, String ids, String price, String hatClientId, DefaultObserver<BuyBookResponse> observer) {
        // ids and price are forwarded as the strings given, and the sixth argument is always null.
        ApiUtils.buybook(activity, bookId, ids, price, hatClientId, null, observer);
    }


}
