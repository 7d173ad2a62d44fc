/*
 * Binds each club ranking entry to an item_club_rank_list row: avatar with identify badge and VIP
 * frame, nickname, score, rank, read time, and a background highlight for flagged rows. Gender is
 * shown in one of two layouts, chosen by whether an age is present. Each view state is set on both
 * branches of every check because rows are recycled and would otherwise keep the previous item's
 * state.
 */
package com.telvavex.mkyd.adapter.circle;

import android.support.v4.content.ContextCompat;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankListResponse;

public class ClubRankAdapter extends BaseQuickAdapter<ClubRankListResponse.RankList, BaseViewHolder> {
    public ClubRankAdapter() {
        super(R.layout.item_club_rank_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubRankListResponse.RankList item) {
        CommonHeaderView commonHeaderView = helper.getView(R.id.common_head);
        GlideImageLoader.loadImageToHeader(item.getHeadPic(), commonHeaderView.getImgHead());
        // Only an identifyFlag of "2" turns the badge on; "1", null and any other value all end at
        // setIsIdentify(0).
        if ("1".equals(item.getIdentifyFlag()))
            commonHeaderView.setIsIdentify(0);
        else if ("2".equals(item.getIdentifyFlag()))
            commonHeaderView.setIsIdentify(1);
        else
            commonHeaderView.setIsIdentify(0);
        // The head frame is passed on both branches, so the VIP flag alone decides how the frame
        // is shown.
        if (item.getVipFlag() == 1) {
            commonHeaderView.setIsVip(1, item.getHeadFrame());
        } else
            commonHeaderView.setIsVip(0, item.getHeadFrame());
        helper.setText(R.id.tv_nick_Name, item.getNickName());
        // With %s, a total of 120 becomes "120分".
        helper.setText(R.id.tvRightText, String.format("%s分", item.getTotal_integral()));
        helper.setText(R.id.tvRank, String.valueOf(item.getRank()));
        helper.setText(R.id.tvReadTime, String.format("阅读 %s", item.getReadTime()));
        // Rows flagged by isIsMe get the color_fff9f1 background; all others are reset to
        // transparent so a recycled row does not keep the highlight.
        if (item.isIsMe()) {
            helper.setBackgroundColor(R.id.rlRoot, ContextCompat.getColor(mContext,R.color.color_fff9f1));
        } else
            helper.setBackgroundColor(R.id.rlRoot, ContextCompat.getColor(mContext,R.color.transparent));

        // With no age, the llGender pill is hidden and the standalone ivGenderOut icon is shown;
        // with an age it is the reverse, and the pill carries the icon, a matching background and
        // the age text. Sex "1" picks the boy drawables; any other value, including null, picks
        // the girl ones.
        if (TextUtil.isEmpty(item.getAge())) {
            helper.setGone(R.id.llGender, false);
            helper.setGone(R.id.ivGenderOut, true);
            if ("1".equals(item.getSex())) {
                helper.setImageResource(R.id.ivGenderOut, R.drawable.boy);
            } else {
                helper.setImageResource(R.id.ivGenderOut, R.drawable.girl);
            }
        } else {
            helper.setGone(R.id.llGender, true);
            helper.setGone(R.id.ivGenderOut, false);
            if ("1".equals(item.getSex())) {
                helper.setImageResource(R.id.ivGender, R.drawable.icon_boy_16);
                helper.setBackgroundRes(R.id.llGender, R.drawable.shape_boy_bg);
            } else {
                helper.setImageResource(R.id.ivGender, R.drawable.icon_gril_16);
                helper.setBackgroundRes(R.id.llGender, R.drawable.shape_girl_bg);
            }
            helper.setText(R.id.tvAge, item.getAge());
        }

    }
}
