/*
 * Handles borrowing a book from a friend: looking up a book's borrowed status and adding a borrow
 * message for a book and an owner id. Each request goes through BorrowFriendModelImpl, and the
 * reply is passed to the view together with a success flag. On failure, DefaultObserver's base
 * onFail runs first. The view is attached in the constructor before the model is created.
 */
package com.telvavex.mkyd.ui.desk.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.desk.model.impl.BorrowFriendModelImpl;
import com.telvavex.mkyd.ui.desk.presenter.IBorrowFriendPresenter;
import com.telvavex.mkyd.ui.desk.view.BorrowFriendView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBoughtBookChaptersResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.YqCodeResponse;

/**
 * 借朋友
 */

public class BorrowFriendPresenterImpl extends BasePresenter<BorrowFriendView> implements IBorrowFriendPresenter {
    private RxAppCompatActivity activity;
    /**
     * Created in the constructor from the same activity that every DefaultObserver receives.
     */
    private final BorrowFriendModelImpl model;
    public BorrowFriendPresenterImpl(RxAppCompatActivity activity, BorrowFriendView view) {
        attachView(view);
        model=new BorrowFriendModelImpl(activity);
        this.activity=activity;
    }

    @Override
    public void queryBookBorrowedInfo(String bookid) {
        // Both outcomes are cast to QueryBoughtBookChaptersResponse, so the model must deliver
        // that type even on failure, or a ClassCastException is thrown.
        model.queryBookBorrowedInfo(bookid, new DefaultObserver(activity){
            public void onFail(BaseResponse baseResponse) {
                handleBorrowedInfoFail((QueryBoughtBookChaptersResponse) baseResponse);
            }
            public void onSuccess(BaseResponse baseResponse) {
                handleBorrowedInfoSuccess((QueryBoughtBookChaptersResponse) baseResponse);
            }
            public void handleBorrowedInfoSuccess(QueryBoughtBookChaptersResponse response) {
                mvpView.setQueryBookBorrowedInfo(response,true);
            }
            public void handleBorrowedInfoFail(QueryBoughtBookChaptersResponse response) {
                // super.onFail reaches DefaultObserver's handler because this helper sits in the
                // same anonymous subclass.
                super.onFail(response);
                mvpView.setQueryBookBorrowedInfo(response,false);
            }
        });

    }

    @Override
    public void addBookBorrowMessage(String book_id, String owner_id) {
        // Replies here are cast to YqCodeResponse; the full response, not just a message, reaches
        // the view in both cases.
        model.addBookBorrowMessage(book_id, owner_id, new DefaultObserver(activity){
            public void onFail(BaseResponse baseResponse) {
                handleBorrowMessageFail((YqCodeResponse) baseResponse);
            }
            public void onSuccess(BaseResponse baseResponse) {
                handleBorrowMessageSuccess((YqCodeResponse) baseResponse);
            }
            public void handleBorrowMessageSuccess(YqCodeResponse response) {
                mvpView.setAddBookBorrowMessage(response,true);
            }
            public void handleBorrowMessageFail(YqCodeResponse response) {
                super.onFail(response);
                mvpView.setAddBookBorrowMessage(response,false);
            }
        });
    }
}
