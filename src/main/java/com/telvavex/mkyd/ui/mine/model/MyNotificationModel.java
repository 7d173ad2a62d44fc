/*
 * Loads pages of the user's own notifications and of follow activity, both as
 * MyNotificationResponse.ListEntity lists. Each method sends pageNo and filterAttrs to its own
 * ApiUtils query with a DefaultObserver on the held activity, casts the reply to
 * MyNotificationResponse and passes its list straight to success. There is no empty-list check
 * here, so an empty page arrives as success rather than "load_null". A failed request runs the
 * base failure handling, then onError("load_fail").
 */
package com.telvavex.mkyd.ui.mine.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyNotificationResponse;

/**
 * @Description:我的站内信model
 */
public class MyNotificationModel {
    /**
     * Activity given to both queries; set only in the constructor.
     */
    private RxAppCompatActivity activity;


    public MyNotificationModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * One page of the user's own notifications; filterAttrs picks a category ("" for all). The
     * list goes straight to success, so an empty list arrives as an empty success.
     */
    public void getMyNotificationList(String pageNo, String filterAttrs, final RequestCallBack<List<MyNotificationResponse.ListEntity>> backcall){
        ApiUtils.getMyNotificationList(activity, pageNo, filterAttrs, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                deliverFocusNotifications((MyNotificationResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                reportFocusNotificationFailure((MyNotificationResponse) response);
            }

            public void deliverFocusNotifications(MyNotificationResponse response) {
                backcall.success(response.list);
            }

            public void reportFocusNotificationFailure(MyNotificationResponse response) {
                // Base failure handling first, then the callback hears "load_fail".
                super.onFail(response);
                backcall.onError("load_fail");
            }
        });
    }
    /**
     * 获取关注动向
     *
     * @param pageNo
     * @param filterAttrs
     * @param backcall
     */
    public void getFocusNotificationList(String pageNo, String filterAttrs, final RequestCallBack<List<MyNotificationResponse.ListEntity>> backcall) {
        // This uses the same response type and delivery as getMyNotificationList.
        ApiUtils.getFocusNotificationList(activity, pageNo, filterAttrs, new DefaultObserver(activity) {
            // These helper names repeat those in getMyNotificationList but belong to this
            // anonymous observer, so each method's observer has its own copies.
            @Override
            public void onSuccess(BaseResponse response) {
                deliverFocusNotifications((MyNotificationResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                reportFocusNotificationFailure((MyNotificationResponse) response);
            }

            public void deliverFocusNotifications(MyNotificationResponse response) {
                // Follow activity is delivered unchecked too, so an empty page reaches success.
                backcall.success(response.list);
            }

            public void reportFocusNotificationFailure(MyNotificationResponse response) {
                super.onFail(response);
                backcall.onError("load_fail");
            }
        });
    }

}
