/*
 * Loads the reader's purchase records and reports them through a RequestCallBack. The response is
 * cast to BuyRecordResponse, a non-empty queryBuyBookList goes to success and an empty one to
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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BuyRecordResponse;

/**
 * @Description:购买记录model
 */
public class BuyRecordModel {
    /**
     * Activity used as context for the query and its observer; set only in the constructor.
     */
    private RxAppCompatActivity activity;

    public BuyRecordModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /*
     * 获取购买记录
     * */
    public void getBuyRecordList(String readerId, final RequestCallBack<List<BuyRecordResponse.QueryBuyBookList>> callBack){
        ApiUtils.querybuybookrecords(activity, readerId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                deliverBuyRecords((BuyRecordResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                reportBuyRecordFailure((BuyRecordResponse) response);
            }

            public void deliverBuyRecords(BuyRecordResponse response) {
                // An empty list never reaches success, so callers handle the "load_null" error for
                // the no-purchases case.
                if (response.queryBuyBookList.size() != 0) {
                    callBack.success(response.queryBuyBookList);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void reportBuyRecordFailure(BuyRecordResponse response) {
                // Base failure handling runs first; only then does the callback hear "load_fail".
                super.onFail(response);
                callBack.onError("load_fail");
            }
        });
    }
}
