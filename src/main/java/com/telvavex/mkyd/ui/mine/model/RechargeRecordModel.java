/*
 * Loads the reader's payment records and reports them through a RequestCallBack. The reply is cast
 * to PayRecordResponse, a non-empty payRecordsList goes to success and an empty one becomes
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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayRecordResponse;

public class RechargeRecordModel {
    /**
     * Activity used for the query and its observer.
     */
    private RxAppCompatActivity activity;

    public RechargeRecordModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void getRechargeRecordList(String readerId, final RequestCallBack<List<PayRecordResponse.PayRecordsListEntity>> callBack){
        ApiUtils.querypayrecords(activity, readerId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                deliverRechargeRecords((PayRecordResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                reportRechargeRecordFailure((PayRecordResponse) response);
            }

            public void deliverRechargeRecords(PayRecordResponse response) {
                // Success never receives an empty list; zero records become the "load_null" error.
                if (response.payRecordsList.size() != 0) {
                    callBack.success(response.payRecordsList);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void reportRechargeRecordFailure(PayRecordResponse response) {
                // Base failure handling runs first; then the caller hears "load_fail".
                super.onFail(response);
                callBack.onError("load_fail");
            }
        });
    }

}
