/*
 * Binds one vote entry per row: the club logo, level and name, the vote title, its end time and a
 * preview of up to two options. The size of the option list decides which preview rows and which
 * "more" indicator are shown.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseVoteResponse;

public class ChooseVoteAdapter extends BaseContainerRecyclerAdapter<ChooseVoteResponse.ListEntity, BaseViewHolder> {
    public ChooseVoteAdapter(Context context) {
        super(context, R.layout.item_choose_vote);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseVoteResponse.ListEntity item) {
        ImageView imgClubLogo = (ImageView) helper.getView(R.id.imgClubLogo);
        GlideImageLoader.loadRoundImage(item.clubLogo, imgClubLogo);
        helper.setText(R.id.tClubLevel, item.clubLevel);
        helper.setText(R.id.tClubName, item.clubName);
        helper.setText(R.id.t_vote_name,item.voteTitle);
        // endTime is parsed with format18 and shown again with format20 after the end-date label.
        helper.setText(R.id.t_vote_time,String.format("截至日期：%s",TimeUtils.millis2String(TimeUtils.string2Millis(item.endTime, TimeUtils.format18),TimeUtils.format20)));


        // Each branch sets all four preview views, because a recycled holder keeps whatever
        // visibility the previous row left. true goes with the views a branch fills with text, and
        // false with those it leaves empty.
        if (item.option != null && item.option.size() > 0) {
            // Three or more options show the first two plus the more text and icon. For example,
            // five options give two rows and the indicator, while exactly two give the same rows
            // without it.
            if (item.option.size()> 2) {
                helper.setGone(R.id.ll_vote_option1,true);
                helper.setGone(R.id.ll_vote_option2,true);
                helper.setGone(R.id.t_more,true);
                helper.setGone(R.id.img_more,true);
                helper.setText(R.id.t_vote_option1,item.option.get(0));
                helper.setText(R.id.t_vote_option2,item.option.get(1));
            } else if (item.option.size() == 2) {
                helper.setGone(R.id.ll_vote_option1,true);
                helper.setGone(R.id.ll_vote_option2,true);
                helper.setGone(R.id.t_more,false);
                helper.setGone(R.id.img_more,false);
                helper.setText(R.id.t_vote_option1, item.option.get(0));
                helper.setText(R.id.t_vote_option2, item.option.get(1));
            } else {
                // A single option shows only the first row.
                helper.setGone(R.id.ll_vote_option1,true);
                helper.setGone(R.id.ll_vote_option2,false);
                helper.setGone(R.id.t_more,false);
                helper.setGone(R.id.img_more,false);
                helper.setText(R.id.t_vote_option1, item.option.get(0));
            }
        }else {
            // A null or empty option list hides both rows and the indicator.
            helper.setGone(R.id.ll_vote_option1,false);
            helper.setGone(R.id.ll_vote_option2,false);
            helper.setGone(R.id.t_more,false);
            helper.setGone(R.id.img_more,false);
        }

    }
}
