/*
 * Loads the reader's reward records and reports them through a RequestCallBack. A non-empty
 * rewardRecordsList goes to success and an empty one becomes onError("load_null"). A failed
 * request runs the base observer's failure handling before onError("load_fail"). The held activity
 * serves as context for both the query and its observer.
 */
package com.telvavex.mkyd.ui.mine.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.RewardRecordResponse;

/**
 * @Description:打赏记录model
 */
public class RewardRecordModel {
    private RxAppCompatActivity activity;

    public RewardRecordModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }
    /*
     * 获取打赏记录
     * */
    public void getRewardRecordList(String readerId, final RequestCallBack<List<RewardRecordResponse.RewardRecordsListEntity>> callBack){
        ApiUtils.queryrewardrecords(activity, readerId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                deliverRewardRecords((RewardRecordResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                reportRewardRecordFailure((RewardRecordResponse) response);
            }

            public void deliverRewardRecords(RewardRecordResponse response) {
                // Empty lists are turned into the "load_null" error, so success always carries at
                // least one record.
                if (response.rewardRecordsList.size() != 0) {
                    callBack.success(response.rewardRecordsList);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void reportRewardRecordFailure(RewardRecordResponse response) {
                // The base onFail runs before the callback is told.
                super.onFail(response);
                callBack.onError("load_fail");
            }
        });
    }
}
