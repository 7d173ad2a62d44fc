/*
 * Loads the current user's list of reader entries and turns the outcome into a RequestCallBack
 * call. A non-empty list goes to success, while an empty list and a failed request each go to
 * onError with their own key. The activity stored at construction is passed both to the API call
 * and to the observer.
 */
package com.dravitro.mochareader.ui.read.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.FindReadFriendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderInfo;

public class MyFindReadFriendModel {
    /**
     * Shared by the request and the observer for every load this model starts.
     */
    private RxAppCompatActivity activity;

    public MyFindReadFriendModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取我的找书友数据
     */
    public void getMyFindReadFriendList(String token, final RequestCallBack<List<ReaderInfo>> callBack) {
        ApiUtils.querymyreaderslist(activity, token, new DefaultObserver<FindReadFriendResponse>(activity) {
            @Override
            public void onFail(FindReadFriendResponse findReadFriendResponse) {
                handleFail(findReadFriendResponse);
            }

            @Override
            public void onSuccess(FindReadFriendResponse findReadFriendResponse) {
                handleSuccess(findReadFriendResponse);
            }

            public void handleSuccess(FindReadFriendResponse findReadFriendResponse) {
                // An empty list is reported as the error key load_null rather than as a success
                // with no items, so callers can tell it apart from a request failure (load_fail).
                if (findReadFriendResponse.getList().size() != 0) {
                    callBack.success(findReadFriendResponse.getList());
                } else {
                    callBack.onError("load_null");
                }
            }

            public void handleFail(FindReadFriendResponse findReadFriendResponse) {
                // DefaultObserver's own failure handling runs first, and only then is the caller
                // told load_fail; the response itself is not passed on.
                super.onFail(findReadFriendResponse);
                callBack.onError("load_fail");
            }
        });
    }

}
