/*
 * Binds each leaderboard entry of a challenge to one row of item_challenge_rank. Each row shows
 * the avatar with its VIP frame and identity mark, the nickname, a gender icon, a rank number, the
 * finished days and the read minutes. The rank is taken from the row's adapter position, not from
 * the item, so the order of the list given to the adapter is the ranking. The first three
 * positions get their own rank colours.
 */
package com.telvavex.mkyd.ui.challenge.activity.adapter;

import android.support.v4.content.ContextCompat;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ChallengeRankListResponse;

/**
 * des:挑战内排行榜列表
 */
public class ChallengeRankAdapter extends BaseQuickAdapter<ChallengeRankListResponse.PaiHangListBean, BaseViewHolder> {
    public ChallengeRankAdapter() {
        super(R.layout.item_challenge_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChallengeRankListResponse.PaiHangListBean item) {
        CommonHeaderView headerView = helper.getView(R.id.ivCover);
        GlideImageLoader.loadImageToHeader(item.getHeadPic(), headerView.getImgHead());
        // A vipFlag of exactly 1 sets the VIP mark, and any other value clears it. The head frame
        // is passed in both cases. Setting the state in both branches keeps a reused row from
        // showing the previous item's mark.
        if (item.getVipFlag() == 1) {
            headerView.setIsVip(1, item.getHeadFrame());
        } else {
            headerView.setIsVip(0, item.getHeadFrame());
        }
        if ("2".equals(item.getIdentifyFlag())) {
            headerView.setIsIdentify(1);
        } else {
            headerView.setIsIdentify(0);
        }
        helper.setText(R.id.tvName, item.getNickName());
        // Only a sex of "2" selects the girl icon. Any other value, including null, shows the boy
        // icon.
        if ("2".equals(item.getSex())) {
            helper.setImageResource(R.id.ivGender, R.drawable.girl);
        } else {
            helper.setImageResource(R.id.ivGender, R.drawable.boy);
        }
        // Positions 0, 1 and 2 get red, purple and blue, and every later position gets
        // color_text3. Because each branch sets a colour, a reused row never keeps a top-three
        // colour.
        if ((helper.getAdapterPosition() == 0)) {
            helper.setTextColor(R.id.tvRank, ContextCompat.getColor(mContext, R.color.color_FF3737));
        } else if (helper.getAdapterPosition() == 1) {
            helper.setTextColor(R.id.tvRank, ContextCompat.getColor(mContext, R.color.color_purple));
        } else if (helper.getAdapterPosition() == 2) {
            helper.setTextColor(R.id.tvRank, ContextCompat.getColor(mContext, R.color.color_blue));
        } else {
            helper.setTextColor(R.id.tvRank, ContextCompat.getColor(mContext, R.color.color_text3));
        }
        // The rank shown is the position plus one, so position 0 displays "1".
        helper.setText(R.id.tvRank, String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(R.id.tvCompleteDays, String.format("已完成%s天", item.getFinishDays()));
        // The total is divided by 60 before the minute label is added, so it is treated as
        // seconds. For example, 3600 is shown as 60分钟.
        helper.setText(R.id.tvReadTime, String.format("%s分钟", item.getTotalReadTimes()/60));
    }
}
