/*
 * Connects the task-center screen to reward and club network calls. Each public method starts one
 * ApiUtils request and hands the successful response to one matching TaskCenterContract.View
 * callback, usually after casting it to a concrete response type. The context given to the
 * constructor is cast to RxAppCompatActivity for every request, so it must be one or each call
 * throws ClassCastException. No state is kept between calls and only success paths are handled in
 * this class. The refresh and load-more hooks do nothing.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.mine.contract.TaskCenterContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskBaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

/**
 * mContext and mContractView used below are inherited from BaseCommonPresenter.
 */
public class TaskSystemPresenter extends BaseCommonPresenter<TaskCenterContract.View> implements TaskCenterContract.Presenter {

    public TaskSystemPresenter(Context context, TaskCenterContract.View contractView){
        super(context,contractView);
    }

    /**
     * 开启并领取福袋红包奖励
     * @param type
     * @param taskResponse
     */
    @Override
    public void openLuckRedPacketReward(final int type, final TaskBaseResponse taskResponse) {
        // type and taskResponse are captured, hence final, and passed back untouched with the
        // result, so the view receives the same type and task it asked about alongside the reward.
        ApiUtils.recLuckBag((RxAppCompatActivity) mContext, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The raw observer delivers a BaseResponse; the cast assumes recLuckBag yields a
                // LuckHongBaoResponse and throws ClassCastException otherwise.
                handleResponse((LuckHongBaoResponse)baseResponse);
            }
            public void handleResponse(LuckHongBaoResponse response) {
                mContractView.openLuckRedPacketRewardResult(type,taskResponse,response);
            }
        });
    }
    /**
     * 领取 看阅时长奖励
     */
    @Override
    public void getReadTimeReward() {
        // Same pattern as the lucky-bag call but with no caller data to echo back; the view gets
        // only the response.
        ApiUtils.readTimeDraw((RxAppCompatActivity) mContext, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleResponse((LuckHongBaoResponse)baseResponse);
            }

            public void handleResponse(LuckHongBaoResponse response) {
                mContractView.setReadTimeRewardResult(response);
            }
        });
    }

    /**
     * 获取任务中心奖励
     * @param taskId
     */
    @Override
    public void getTaskRewardById(String taskId) {
        // taskId goes straight into the report request; no null or empty check is made here.
        ApiUtils.taskCompleteReport((RxAppCompatActivity) mContext, taskId, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleResponse((LuckHongBaoResponse)baseResponse);
            }

            public void handleResponse(LuckHongBaoResponse response) {
                mContractView.setTaskRewardByIdResult(response);
            }
        });
    }

    /**
     * 获取 观看广告 的奖励
     */
    @Override
    public void getAdVideoReward(){
        // Uses the typed DefaultObserver<BaseResponse>, so the response reaches the view without a
        // cast.
        ApiUtils.recAdViewReward((RxAppCompatActivity) mContext, new DefaultObserver<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                mContractView.setAdVideoRewardResult(baseResponse);
            }
        });
    }


    /**
     * 获取 每日观看视频广告 的奖励
     * @param adUrl
     */
    @Override
    public void getDayVideoReward(String adUrl) {
        // adUrl is forwarded unchanged; the result is cast like the other reward calls.
        ApiUtils.recvideotaskcoins((RxAppCompatActivity) mContext, adUrl, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleResponse((LuckHongBaoResponse)baseResponse);
            }

            public void handleResponse(LuckHongBaoResponse response) {
                mContractView.setDayVideoRewardResult(response);
            }

        });
    }

    /**
     * 领取 分享完后调用的奖励
     * @param pageKey 页key
     */
    @Override
    public void getAfterShareReward(String pageKey) {
        // pageKey is forwarded unchanged and the reward arrives as a LuckHongBaoResponse.
        ApiUtils.showIncome((RxAppCompatActivity) mContext, pageKey, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleResponse((LuckHongBaoResponse)baseResponse);
            }
            public void handleResponse(LuckHongBaoResponse response) {
                mContractView.setAfterShareRewardResult(response);
            }
        });
    }

    /**
     * 红包分享完后上报并领取奖励
     * @param HongBaoId 红包ID
     */
    @Override
    public void getLuckPacketAfterShareReward(String HongBaoId) {
        // Like the ad-video call, this hands the uncast BaseResponse to the view.
        ApiUtils.reportLuckBagRmb((RxAppCompatActivity) mContext, HongBaoId, new DefaultObserver<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                mContractView.setLuckPacketAfterShareRewardResult(baseResponse);
            }
        });

    }

    /**
     * 领取入群任务奖励
     * @param clubId
     */
    @Override
    public void getClubTaskReward(String clubId) {
        // clubId is forwarded as is; the result is cast to LuckHongBaoResponse like the other
        // reward calls.
        ApiUtils.clubTaskReceive((RxAppCompatActivity) mContext, clubId,new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleResponse((LuckHongBaoResponse)baseResponse);
            }

            public void handleResponse(LuckHongBaoResponse response) {
                mContractView.setClubTaskRewardResult(response);
            }
        });
    }

    /**
     * 查询已入群的群列表
     */
    @Override
    public void queryJoinClubList() {
        // Both middle arguments are passed as null. The view receives only the list taken from the
        // response, not the response itself.
        ApiUtils.queryminejoinclublist((RxAppCompatActivity) mContext, null,null,new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleResponse((QueryminejoinclublistResponse) baseResponse);
            }
            public void handleResponse(QueryminejoinclublistResponse response) {
                // Whatever getJoinClubList returns, null included, reaches the view; no empty
                // check is made.
                mContractView.setJoinClubListResult(response.getJoinClubList());
            }
        });
    }

    @Override
    public void onRefreshData(int page) {

    }
    @Override
    public void onLoadMoreData() {

    }


}
