/*
 * Wraps three task-centre network requests made through ApiUtils and turns each reply into a call
 * on the caller's RequestCallBack. Each method builds an anonymous DefaultObserver bound to the
 * activity given at construction. It casts the BaseResponse to the expected type and hands it to
 * success, or for failures to onError with a fixed tag. The model keeps no state beyond that
 * activity, so its methods may be called in any order.
 */
package com.telvavex.mkyd.ui.mine.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.RewardResultResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.GetRewardListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;

public class TaskCenterModel {
    /**
     * Passed to every ApiUtils call and every DefaultObserver this class creates.
     */
    private RxAppCompatActivity activity;
    public TaskCenterModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void getRewardList(final RequestCallBack<GetRewardListResponse> callBack){
        ApiUtils.getRewardList(activity, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleRewardList((GetRewardListResponse) t);
            }

            @Override
            public void onFail(BaseResponse t) {
                handleRewardListFailure((GetRewardListResponse) t);

            }

            // A null success body is reported as onError("load_null") instead of success, so
            // callers of getRewardList never get a null response in success.
            public void handleRewardList(GetRewardListResponse response){
                if (response != null) {
                    callBack.success(response);
                }else{
                    callBack.onError("load_null");
                }
            }
            public void handleRewardListFailure(GetRewardListResponse response){
                // The failed response first goes through DefaultObserver's own failure handling,
                // then the callback is told with the "load_fail" tag.
                super.onFail(response);
                callBack.onError("load_fail");
            }
        });
    }
    public void startReward(String id,final RequestCallBack<RewardResultResponse> callBack){
        ApiUtils.randomReward(activity, id, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleRewardResult((RewardResultResponse) t);
            }

            @Override
            public void onFail(BaseResponse t) {
                handleRewardFailure((RewardResultResponse) t);
            }

            // Unlike getRewardList, no null check is made here, so success may receive a null
            // response.
            public void handleRewardResult(RewardResultResponse response){
                callBack.success(response);
            }
            public void handleRewardFailure(RewardResultResponse response){
                super.onFail(response);
                callBack.onError("load_fail");
            }
        });
    }
    public void querySignInStatus(final RequestCallBack<SignInStatusResponse> callBack){
        // Only onSuccess is overridden, so the callback hears only of successful replies; the "2"
        // argument is handed to ApiUtils as given.
        ApiUtils.querySignInStatus(activity, "2", new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleSignInStatus((SignInStatusResponse) t);
            }

            public void handleSignInStatus(SignInStatusResponse response){
                callBack.success(response);
            }
        });
    }
}
