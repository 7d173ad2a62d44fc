/*
 * Connects a folder-selection view to the subscribe endpoint, using the context, target id and
 * view handed to BookFolderDataPresenter. The view hears about a subscription only when it
 * succeeds, and a position update goes straight back to the view without any request.
 */
package com.telvavex.mkyd.ui.booklist.presenter;

import android.content.Context;

import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.booklist.contract.BookFolderSelectContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BookFolderSelectPresenter extends BookFolderDataPresenter<BookFolderSelectContract.View> implements BookFolderSelectContract.Presenter {

    public BookFolderSelectPresenter(Context mContext, String targetId, BookFolderSelectContract.View mContractView) {
        super(mContext, targetId, mContractView);
    }

    @Override
    public void subscribe(String subscribeId) {
        // mContext must be an RxAppCompatActivity, or the cast throws ClassCastException before
        // any request is sent.
        ApiUtils.usersubscribe((RxAppCompatActivity) mContext,subscribeId,null, "1", "1", new DefaultObserver<BaseResponse>(mContext){//书单订阅

            @Override
            public void onSuccess(BaseResponse response) {
                mContractView.onSubscribeComplete();
            }

            @Override
            public void onFail(BaseResponse response) {
                // Only the base observer's failure handling runs, so the view gets no callback
                // when subscribing fails.
                super.onFail(response);
            }
        });
    }

    @Override
    public void bookCount(int pos) {
        // No network call is made: the given position goes back to the view unchanged.
        mContractView.onUpdateCountComplete(pos);
    }
}
