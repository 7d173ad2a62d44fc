/*
 * Loads the subscribed bookshelf and sends subscribe requests through ApiUtils with the activity
 * from construction. The shelf query hands the caller's observer over directly, while subscribing
 * wraps the result in an anonymous DefaultObserver that turns it into one LoadDataCallback call
 * with a success flag.
 */
package com.telvavex.mkyd.ui.desk.model.impl;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.callback.LoadDataCallback;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.desk.model.ISubscribeReadModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;

public class SubscribeReadModel implements ISubscribeReadModel {

    private final RxAppCompatActivity activity;

    public SubscribeReadModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getQueryBookshelves(DefaultObserver<QueryBookShelvesResponse> observer) {
        ApiUtils.querybookshelves(activity, observer);
    }

    @Override
    public void userSubscribe(String bookId, String subscribeStatus, String clubId, String subscribeType, LoadDataCallback<BaseResponse> callBack) {
        // ApiUtils takes clubId before subscribeStatus, the reverse of this method's order, so the
        // two are swapped on the way in.
        ApiUtils.usersubscribe(activity, bookId, clubId, subscribeStatus, subscribeType, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // callBack may be null. The request still runs, and its result is then dropped.
                if (callBack != null) {
                    // true marks a successful response.
                    callBack.loadDataResult(response, true);
                }
            }

            // Failure gives the same response object to the callback, so callers check the boolean
            // rather than the response to tell the cases apart.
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
