/*
 * Sends the two borrow-a-friend requests through ApiUtils, passing the activity captured at
 * construction and handing each response straight to the caller's observer. Nothing is cached or
 * changed between calls, so the methods can run in any order.
 */
package com.telvavex.mkyd.ui.desk.model.impl;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.desk.model.IBorrowFriendModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBoughtBookChaptersResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.YqCodeResponse;

public class BorrowFriendModelImpl implements IBorrowFriendModel {

    private final RxAppCompatActivity activity;

    public BorrowFriendModelImpl(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void queryBookBorrowedInfo(String bookId, DefaultObserver<QueryBoughtBookChaptersResponse> observer) {
        // The borrowed-info request uses the bought-chapters ApiUtils call, so its answer is a
        // QueryBoughtBookChaptersResponse.
        ApiUtils.queryBoughtBookChapters(activity, bookId, observer);
    }

    @Override
    public void addBookBorrowMessage(String bookId, String message, DefaultObserver<YqCodeResponse> observer) {
        // The message is passed unchanged here; the reply arrives as a YqCodeResponse.
        ApiUtils.addBookBorrowMessage(activity, bookId, message, observer);
    }
}
