/*
 * Declares the task center contract: a presenter that requests each kind of task reward or the
 * list of joined clubs, and a generic view with one result callback per request. It builds on
 * BaseCommonContract, whose view is parameterized by the data type D.
 */
package com.telvavex.mkyd.ui.mine.contract;

import com.dravitro.baselibrary.container.BaseCommonContract;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskBaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

public interface TaskCenterContract {

    interface View<D> extends BaseCommonContract.View<D> {
        void setAfterShareRewardResult(LuckHongBaoResponse response);

        void setClubTaskRewardResult(LuckHongBaoResponse response);

        /**
         * Receives back the same int type and TaskBaseResponse that openLuckRedPacketReward takes,
         * so the view can match the reward to the red packet that was opened.
         */
        void openLuckRedPacketRewardResult(int openLuckRedPacketType, TaskBaseResponse taskBaseResponse, LuckHongBaoResponse response);

        /**
         * Unlike most reward callbacks here, the ad video result and the after-share lucky packet
         * result arrive as a plain BaseResponse rather than a LuckHongBaoResponse.
         */
        void setAdVideoRewardResult(BaseResponse response);

        void setDayVideoRewardResult(LuckHongBaoResponse response);

        void setTaskRewardByIdResult(LuckHongBaoResponse response);

        void setLuckPacketAfterShareRewardResult(BaseResponse response);

        void setReadTimeRewardResult(LuckHongBaoResponse response);

        void setJoinClubListResult(List<QueryminejoinclublistResponse.JoinClubListEntity> list);
    }

    interface Presenter extends BaseCommonContract.Presenter {
        void getAfterShareReward(String taskId);

        void getClubTaskReward(String taskId);

        void openLuckRedPacketReward(int openLuckRedPacketType, TaskBaseResponse taskBaseResponse);

        void getAdVideoReward();

        void getDayVideoReward(String taskId);

        void getTaskRewardById(String taskId);

        void getLuckPacketAfterShareReward(String taskId);

        void getReadTimeReward();

        void queryJoinClubList();
    }

}
