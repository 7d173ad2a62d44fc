/*
 * Contract for the subscribed-reading list. The bookshelf query reports to a DefaultObserver,
 * while userSubscribe reports through a LoadDataCallback, unlike the observer-based subscribe call
 * in IDeskBookDetailsModel.
 */
package com.telvavex.mkyd.ui.desk.model;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.callback.LoadDataCallback;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;

public interface ISubscribeReadModel {
    /**
     * 书籍订阅列表
     */
    void getQueryBookshelves(DefaultObserver<QueryBookShelvesResponse> observer);

    /**
     * 用户订阅
     */
    void userSubscribe(String bookId, String subscribeStatus, String clubId, String subscribeType, LoadDataCallback<BaseResponse> callBack);
}
