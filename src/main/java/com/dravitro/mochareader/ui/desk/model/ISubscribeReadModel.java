package com.dravitro.mochareader.ui.desk.model;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.callback.LoadDataCallback;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

/**
 * Subscription list and subscribe action. The subscribe result comes through LoadDataCallback
 * instead of a raw observer.
 */
public interface ISubscribeReadModel {
    /**
     * 书籍订阅列表
     */
    void getBookSubscribeList(DefaultObserver<BookSubscribeListResponse> observer);

    /**
     * 用户订阅
     */
    void userSubscribe(String bookId, String userId, LoadDataCallback<BaseResponse> callBack);
}
