/*
 * Fills gift-claim history rows with the edit time, a line naming the claimed level's gift pack
 * and the coin reward. Each field is taken directly from a NoticeListEntity, and the rows have no
 * click handling.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryClubHeadGiftResponse;

public class PresidentGiftRecordAdapter extends BaseQuickAdapter<QueryClubHeadGiftResponse.NoticeListEntity,BaseViewHolder > {

    public PresidentGiftRecordAdapter(){
        super(R.layout.adapter_president_gift_record_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryClubHeadGiftResponse.NoticeListEntity item) {
        helper.setText(R.id.t_time,item.getEditTime())
                .setText(R.id.t_integral,"领取"+item.getLevel()+"级礼包")
                .setText(R.id.t_award,"奖励："+item.getCoins()+"书豆");
    }
}
