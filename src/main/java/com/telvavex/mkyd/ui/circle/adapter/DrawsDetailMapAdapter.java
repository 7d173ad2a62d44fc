/*
 * Fills one adapter_draws_option_item row per prize of a lottery. convert runs for each item the
 * base adapter binds, and it sets the image, the name and the count of that prize.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryclubdrawsdetailResponse;

/**
 * A prize of a lottery: its picture, name and how many there are.
 */
public class DrawsDetailMapAdapter extends BaseQuickAdapter<QueryclubdrawsdetailResponse.DrawsDetailMapEntity.DrawsOptionListEntity, BaseViewHolder> {

    public DrawsDetailMapAdapter() {
        super(R.layout.adapter_draws_option_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryclubdrawsdetailResponse.DrawsDetailMapEntity.DrawsOptionListEntity item) {
        // The picture is loaded into iv_prize_img through GlideImageLoader, which is the image
        // path used by the other adapters here as well.
        GlideImageLoader.display(item.getDrawsOptionImg(), (ImageView) helper.getView(R.id.iv_prize_img));
        // The count gets an "x" prefix, so a drawsGoodNum of 5 shows as "x5".
        helper.setText(R.id.tv_prize_name, item.getDrawerGoodName())
                .setText(R.id.tv_prize_num, "x" + item.getDrawsGoodNum());
    }
}
