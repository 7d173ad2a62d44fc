/*
 * Callbacks for the desk mate detail screen, which mixes chat traffic from the Tencent IM SDK
 * (TIMMessage) with desk requests to the app's server. Messages arrive singly or as a batch
 * through the two showMessage overloads. A failed send hands back the SDK's code, its description
 * and the message that failed.
 */
package com.telvavex.mkyd.ui.desk.view;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ImNoJoinResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.DeskRewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryDeskProgressResponse;

/**
 * The desk mate detail screen: its chat messages, the desk progress and status, and the rewards.
 */
public interface MateDetailView {
    void showMessage(TIMMessage message);

    void showMessage(List<TIMMessage> messages);

    void onSendMessageFail(int code, String desc, TIMMessage message);

    void sendImSuccess();

    void getImMessageSuccess(List<ImNoJoinResponse.ImRespListBean> list);

    void querydeskprogress(QueryDeskProgressResponse response);

    void querydeskStatus(QueryDeskProgressResponse response, boolean isFromProgressPage);

    /**
     * The reward query and the reward claim each carry a success flag beside the response;
     * querydeskprogress gets only the response.
     */
    void querydeskuserreward(DeskRewardResponse response, boolean isSuccess);

    void getdeskaward(BaseResponse response, boolean isSuccess);
}
