/*
 * Fetches the user's notices for a mobile number and reports them through a RequestCallBack. A
 * list that is non-null and non-empty goes to success, and a null or empty list becomes
 * onError("load_null"). A failed request runs the base observer's failure handling before
 * onError("load_fail").
 */
package com.telvavex.mkyd.ui.mine.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.NotificationResponse;

public class NotificationModel {
    /**
     * Activity passed to the query and its observer; set only in the constructor.
     */
    private RxAppCompatActivity activity;

    public NotificationModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /*
     * 获取通知列表
     * */
    public void getNotificationList(String mobile ,final RequestCallBack<List<NotificationResponse.ListEntity>> callBack){
        ApiUtils.queryusernotice(activity, mobile,new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                deliverNotifications((NotificationResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                reportNotificationFailure((NotificationResponse) response);
            }


            public void deliverNotifications(NotificationResponse response) {
                // The null test comes first, so a reply with no list is reported as "load_null"
                // without size() being called on it.
                if (response.list != null && response.list.size() != 0) {
                    callBack.success(response.list);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void reportNotificationFailure(NotificationResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }
        });
    }
}
