/*
 * Wraps the book feed and praise requests, turning network results into RequestCallBack calls.
 * Each method hands ApiUtils the activity and a DefaultObserver subclass. Success is passed on
 * either as the data or as true. On failure, DefaultObserver's own onFail handling runs first, and
 * then the callback gets the error key "load_fail". An empty feed page is reported as the error
 * "load_null" rather than as an empty success.
 */
package com.telvavex.mkyd.ui.desk.model.impl;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.ui.desk.model.IBookDynamicModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

public class BookDynamicModelImpl implements IBookDynamicModel {
    private final RxAppCompatActivity activity;
    private String userId;
    private String sessionId;

    public BookDynamicModelImpl(RxAppCompatActivity activity) {
        this.activity = activity;
        userId = SPConfig.getUserInfo(activity, "userid");
        sessionId = SPConfig.getUserInfo(activity, "sessionid");
    }

    @Override
    public void queryDynamicOfBook(String bookId, String pubDate, String operate, String index, String pageSize, final RequestCallBack<List<DynamicListResponse.ListEntity>> callBack) {
        // Queries with the fixed type "book" and the caller's index and pageSize; the remaining
        // filter arguments are sent as empty strings.
        ApiUtils.queryDynamicList(activity, bookId, "book", index, "", "", "", "", pageSize, "", new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                // The cast assumes the observer receives a DynamicListResponse for failures as
                // well as successes.
                handleFail((DynamicListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((DynamicListResponse) baseResponse);
            }

            public void handleSuccess(DynamicListResponse response) {
                // Only a non-empty list reaches success, so callers never receive an empty list
                // and must treat "load_null" as the empty case.
                if (response.list.size() != 0) {
                    callBack.success(response.list);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void handleFail(DynamicListResponse response) {
                // super here is DefaultObserver.onFail, so the base failure handling runs before
                // the callback sees the error.
                super.onFail(response);
                callBack.onError("load_fail");
            }

        });
    }

    @Override
    public void deletePraise(String id, String otherUserId, final RequestCallBack<Boolean> requestCallBack) {
        ApiUtils.deletePraise(activity, id, otherUserId, "", new DefaultObserver<BaseResponse>(activity) {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                requestCallBack.success(true);
            }

            @Override
            public void onFail(BaseResponse tBaseResponse) {
                super.onFail(tBaseResponse);
                requestCallBack.onError("load_fail");
            }

        });
    }

    @Override
    public void addPraise(String id, String userId, final RequestCallBack<Boolean> requestCallBack) {
        // When the permission check fails, no request is made and requestCallBack is never
        // invoked.
        if (Utils.validateUserPermission(activity)) {
            ApiUtils.addPraise(activity, id, userId, "", new DefaultObserver<BaseResponse>(activity) {

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    requestCallBack.success(true);
                }

                @Override
                public void onFail(BaseResponse tBaseResponse) {
                    super.onFail(tBaseResponse);
                    requestCallBack.onError("load_fail");
                }

            });
        }
    }

    public void reportLookDynamic(String id) {
        // No observer or callback is attached, so the caller learns nothing about the outcome of
        // this request.
        ApiUtils.reportLookDynamic(activity,id);
    }
}
