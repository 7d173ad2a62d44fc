/*
 * Fetches a reader's income records over ApiUtils and turns the result into one RequestCallBack
 * call. A non-empty list goes to success and an empty list becomes onError("load_null"). A failed
 * request runs the base observer's failure handling and then onError("load_fail"). The held
 * activity is passed both to the request and to its observer.
 */
package com.dravitro.mochareader.ui.mine.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.IncomeRecordResponse;

/**
 * @Description:收益记录model
 */
public class IncomeRecordModel {
    /**
     * Activity given to the query and to its observer; set only in the constructor.
     */
    private RxAppCompatActivity activity;

    public IncomeRecordModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /*
     * 获取收益记录列表
     * */
    public void getIncomeRecordList(String readerId, final RequestCallBack<List<IncomeRecordResponse.IncomeRecordsList>> callBack) {
        ApiUtils.queryincomerecords(activity, readerId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                deliverIncomeRecords((IncomeRecordResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                reportIncomeRecordFailure((IncomeRecordResponse) response);
            }

            public void deliverIncomeRecords(IncomeRecordResponse response) {
                // Zero records go to onError("load_null") instead of success, so success never
                // receives an empty list.
                if (response.incomeRecordsList.size() != 0) {
                    callBack.success(response.incomeRecordsList);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void reportIncomeRecordFailure(IncomeRecordResponse response) {
                super.onFail(response);
                // The base onFail has already run by the time the caller hears "load_fail".
                callBack.onError("load_fail");
            }
        });
    }
}
