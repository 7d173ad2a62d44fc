/*
 * Binds each background-music entry to one tag view per row. The entry's name becomes the text,
 * and its select flag sets both the view's selected state and the text color: the main tone when
 * selected, grey otherwise.
 */
package com.dravitro.mochareader.ui.read.adapter;

import android.support.v4.content.ContextCompat;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.mochareader.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.BgmResponse;

public class BgmAdapter extends BaseQuickAdapter<BgmResponse.BgmInfo,BaseViewHolder> {

    public BgmAdapter() {
        super(R.layout.item_release_initiate_find_reader_bgm);
    }

    @Override
    protected void convert(BaseViewHolder helper, BgmResponse.BgmInfo item) {
        helper.setText(R.id.tv_tag,item.getBgmName());
        // Rows are recycled, so both the selected state and the color are set on every bind;
        // otherwise a reused row would keep the previous entry's look.
        helper.itemView.findViewById(R.id.tv_tag).setSelected(item.isSelect());
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_tag, ContextCompat.getColor(mContext,R.color.color_main_tone));
        } else {
            helper.setTextColor(R.id.tv_tag,ContextCompat.getColor(mContext,R.color.color_727272));
        }
    }
}
