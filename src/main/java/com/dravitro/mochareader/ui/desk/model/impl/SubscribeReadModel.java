package com.dravitro.mochareader.ui.desk.model.impl;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.callback.LoadDataCallback;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.desk.model.ISubscribeReadModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class SubscribeReadModel implements ISubscribeReadModel {

    private final RxAppCompatActivity activity;

    public SubscribeReadModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getBookSubscribeList(DefaultObserver<BookSubscribeListResponse> observer) {
        ApiUtils.bookSubscribeList(activity, observer);
    }

    @Override
    public void userSubscribe(String bookId, String userId, LoadDataCallback<BaseResponse> callBack) {
        // Remark and count are sent as empty strings for this subscribe call.
        ApiUtils.usersubscribe(activity, bookId, "", "", userId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // callBack may be null. The request still runs, and its result is then dropped.
                if (callBack != null) {
                    callBack.loadDataResult(response, true);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                // Base failure handling runs first, then the callback gets the response with
                // false.
                super.onFail(response);
                if (callBack != null) {
                    callBack.loadDataResult(response, false);
                }
            }
        });
    }
}
