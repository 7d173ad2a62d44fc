/*
 * Lists club members by reading time: avatar with VIP frame and identify badge, nickname, and the
 * read time in minutes in the main tone color.
 */
package com.telvavex.mkyd.adapter.circle;

import android.support.v4.content.ContextCompat;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubMemberReadTimeDataResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class MemberReadTimeAdapter extends BaseQuickAdapter<ClubMemberReadTimeDataResponse.ClubUserReadListBean, BaseViewHolder> {
    public MemberReadTimeAdapter() {
        super(R.layout.item_read_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubMemberReadTimeDataResponse.ClubUserReadListBean item) {
        CommonHeaderView commonHeaderView = helper.getView(R.id.common_head);
        GlideImageLoader.loadImageToHeader(item.getHeadPic(), commonHeaderView.getImgHead());
        if (item.getVipFlag() == 1) {
            commonHeaderView.setIsVip(1, item.getHeadFrame());
        } else
            commonHeaderView.setIsVip(0, item.getHeadFrame());

        if ("2".equals(item.getIdentifyFlag()))
            commonHeaderView.setIsIdentify(1);
        else
            commonHeaderView.setIsIdentify(0);

        helper.setText(R.id.tv_nick_Name, item.getNickName());
        helper.setTextColor(R.id.tvRightText, ContextCompat.getColor(mContext, R.color.color_main_tone));
        // The read time is divided by 60 and given the 分钟 suffix, so 3600 becomes 60 before
        // StringUtils.formatNumToString turns it into text.
        helper.setText(R.id.tvRightText, StringUtils.formatNumToString( item.getReadTime() / 60) + "分钟");
    }
}
