/*
 * Shows one row per gift level with its level label and coin amount. Every row except the last
 * also shows an arrow leading to the next level.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryClubHeadGiftResponse;

public class PresidentGiftLevelAdapter extends BaseQuickAdapter<QueryClubHeadGiftResponse.GiftListEntity, BaseViewHolder> {

    public PresidentGiftLevelAdapter(){
        super(R.layout.adapter_president_gift_level_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryClubHeadGiftResponse.GiftListEntity item) {
        helper.setText(R.id.t_level,item.getLevel()+"级").setText(R.id.t_num,item.getCoins()+"");
        ImageView ivNext = helper.getView(R.id.iv_next);
        // The last row has no next level, so its arrow is hidden; the else branch makes the arrow
        // visible again on recycled holders.
        if (helper.getAdapterPosition() == getData().size()-1){
            ivNext.setVisibility(View.GONE);
        }else {
            ivNext.setVisibility(View.VISIBLE);
        }
    }
}
