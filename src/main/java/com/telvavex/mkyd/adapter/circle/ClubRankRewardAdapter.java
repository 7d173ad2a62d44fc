/*
 * Shows the level tiers of the club ranking rules, each with a name, a min~max score range, an
 * icon and a computed reward. The reward and open fields are set by the caller through the setters
 * and read only while binding, so rows already bound keep their old text until the list is
 * refreshed.
 */
package com.telvavex.mkyd.adapter.circle;

import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankHelpResponse;

public class ClubRankRewardAdapter extends BaseQuickAdapter<ClubRankHelpResponse.LevelBean, BaseViewHolder> {
    public void setReward(int reward) {
        this.reward = reward;
    }

    private int reward;

    public void setOpen(boolean open) {
        this.open = open;
    }

    private boolean open;

    public ClubRankRewardAdapter() {
        super(R.layout.item_rank_help_reward);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubRankHelpResponse.LevelBean item) {
        helper.setText(R.id.tv1, item.getName());
        helper.setText(R.id.tv2, String.format("%s~%s", item.getMin(), item.getMax()));
        // While open, the reward is proportion percent of the reward value: proportion 15 with
        // reward 1000 gives 15 * 1000 / 100 = 150, shown as "150书豆"; while not open, a fixed
        // waiting message replaces it.
        helper.setText(R.id.tv3, open?String.format("%s书豆", item.getProportion() * reward / 100):"等待新赛季开启");
        GlideImageLoader.loadImageToHeader(item.getIconUrl(), ((ImageView) helper.getView(R.id.ivImage1)));


    }


}
