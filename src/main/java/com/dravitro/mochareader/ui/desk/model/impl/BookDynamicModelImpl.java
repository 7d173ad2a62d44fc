/*
 * Model for a book's dynamics and for praise actions; each call forwards to ApiUtils with the held
 * activity and turns the server reply into a RequestCallBack result. Successes report a value.
 * Failures first let DefaultObserver's own onFail run and then report the error key "load_fail".
 * Adding a praise is gated on local user checks, while deleting one is not.
 */
package com.dravitro.mochareader.ui.desk.model.impl;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.desk.model.IBookDynamicModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

public class BookDynamicModelImpl implements IBookDynamicModel {

    private final RxAppCompatActivity activity;

    /**
     * Read once from SPConfig in the constructor, so they keep the values present when this model
     * was built.
     */
    private String sessionId, userId;

    public BookDynamicModelImpl(RxAppCompatActivity activity) {
        this.activity = activity;
        userId = SPConfig.getUserInfo(activity, "userid");
        sessionId = SPConfig.getUserInfo(activity, "sessionid");
    }

    @Override
    public void queryDynamicOfBook(String bookId, String chapterId, String pageNum, String pageSize, RequestCallBack<List<DynamicListResponse.ListEntity>> callBack) {
        // Queries page pageNum of the dynamics of type "book" for bookId; the request takes no
        // page size. The result is unwrapped into a list for the callback.
        ApiUtils.queryDynamicList(activity, pageNum, "book", bookId, "", "", new DefaultObserver(activity) {
            // Both overrides cast the generic response to DynamicListResponse and route it to the
            // typed handlers below.
            @Override
            public void onFail(BaseResponse response) {
                handleFail((DynamicListResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((DynamicListResponse) response);
            }



            public void handleSuccess(DynamicListResponse response) {
                // An empty list is reported as the error key "load_null" rather than as an empty
                // success, which the callback sees as distinct from "load_fail".
                if (response.list.size() != 0) {
                    callBack.success(response.list);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void handleFail(DynamicListResponse response) {
                // super here is DefaultObserver, so its default failure handling runs before the
                // callback hears of the error.
                super.onFail(response);
                callBack.onError("load_fail");
            }
        });
    }

    @Override
    public void deletePraise(String userId, String praiseId, RequestCallBack<Boolean> callBack) {
        ApiUtils.deletePraise(activity, userId, praiseId, "", new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                callBack.success(true);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }
        });

    }

    @Override
    public void addPraise(String userId, String praiseId, RequestCallBack<Boolean> callBack) {
        // If either the permission check or the phone binding check fails, the method returns
        // without calling callBack, so the caller gets neither success nor error. An unbound phone
        // also shows the bind dialog.
        if (!Utils.validateUserPermission(activity)) return;
        if (!Utils.validateBindPhone(activity)) {
            Utils.showBindPhoneDialog(activity);
            return;
        }
        ApiUtils.addPraise(activity, userId, praiseId, "", new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                callBack.success(true);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }
        });

    }

}
