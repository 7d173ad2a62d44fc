/*
 * Lists the entries of a QueryHongbaoDetailResponse, each row showing a nickname, an avatar and a
 * coin amount.
 */
package com.telvavex.mkyd.adapter.circle;

import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryHongbaoDetailResponse;

public class PockeDialogDetailAdapter extends BaseQuickAdapter<QueryHongbaoDetailResponse.LingQuListEntity, BaseViewHolder> {
    public PockeDialogDetailAdapter() {
        super(R.layout.item_get_pocket_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryHongbaoDetailResponse.LingQuListEntity item) {
        helper.setText(R.id.tvname, item.getNickName());
        GlideImageLoader.loadImageToHeader(item.getHeadPic(), ((ImageView) helper.getView(R.id.iv_head)));
        // Concatenation turns the coin count into text, so 5 is shown as "5书豆".
        helper.setText(R.id.tv_moka_number, item.getCoins() + "书豆");

    }
}
