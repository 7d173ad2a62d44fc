/*
 * In the wrappers shown, a video load ends only in onADError or onADNoData.
 */
package com.dravitro.adlibrary.listener;

/**
 * 激励视频回调
 */
public interface IPlugVideoADCallBack extends IPlugADCallBack {
    void onVideoLoad();

    void onVideoClose();

    void onVideoReward(boolean verify, int rewardAmount, String rewardName);
}
