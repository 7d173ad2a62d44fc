/*
 * Loads a reader's fans and follows or unfollows a user, both through ApiUtils with a
 * DefaultObserver on the held activity. getFansList sends a non-empty fans list to a
 * RequestCallBack and maps an empty one to onError("load_null"). operateFocus reports the
 * OperateFocusResponse itself, together with a success flag, to a LoadDataCallback.
 */
package com.telvavex.mkyd.ui.mine.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.callback.LoadDataCallback;
import com.dravitro.baselibrary.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;

/**
 * @Description:粉丝model
 */
public class FansModel {
    /**
     * Activity shared by both requests; set only by the constructor.
     */
    RxAppCompatActivity activity;

    public FansModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取粉丝列表
     *
     * @param readerId
     * @param backcall
     */
    public void getFansList(String readerId, final RequestCallBack<List<FansResponse.FansListEntity>> backcall) {
        // The third argument is sent as null; the fans are read from FansResponse.fansList.
        ApiUtils.getFansList(activity, readerId, null, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                deliverFans((FansResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                reportFansFailure((FansResponse) response);
            }

            public void deliverFans(FansResponse response) {
                if (response.fansList.size() != 0) {
                    backcall.success(response.fansList);
                } else {
                    backcall.onError("load_null");
                }
            }

            public void reportFansFailure(FansResponse response) {
                super.onFail(response);
                backcall.onError("load_fail");
            }
        });
    }

    public void operateFocus(String readerId, String userId, String cmd, final LoadDataCallback<BaseResponse> backcall) {
        // cmd is forwarded as given and the trailing argument is null; FocusModel.operateFocus
        // sends a luserId in that slot instead.
        ApiUtils.operatefocus(activity, readerId, userId, cmd, null, new DefaultObserver<OperateFocusResponse>(activity) {
            @Override
            public void onSuccess(OperateFocusResponse response) {
                backcall.loadDataResult(response, true);
            }

            @Override
            public void onFail(OperateFocusResponse response) {
                // On failure the response still reaches the callback, with false, after the base
                // handling runs, so callers receive it in both cases.
                super.onFail(response);
                backcall.loadDataResult(response, false);
            }
        });
    }
}
