/*
 * Fills each item_rank_setting_reward row with one reward tier from ClubRankHelpResponse, the rank
 * in tv1 and the reward in tv2, with no other state, clicks or conditional display.
 */
package com.telvavex.mkyd.adapter.circle;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankHelpResponse;

public class ClubRankLevelAdapter extends BaseQuickAdapter<ClubRankHelpResponse.RankRewardBean, BaseViewHolder> {
    public ClubRankLevelAdapter() {
        super(R.layout.item_rank_setting_reward);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubRankHelpResponse.RankRewardBean item) {
        helper.setText(R.id.tv1, item.getRank());
        helper.setText(R.id.tv2, item.getReward());
    }


}
