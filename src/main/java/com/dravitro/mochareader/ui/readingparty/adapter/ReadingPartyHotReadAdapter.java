/*
 * Binds each hot read entry to a row with its book name and cover image. The layout comes from the
 * constructor, and the fields are read directly from the entry.
 */
package com.dravitro.mochareader.ui.readingparty.adapter;

import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyRecommendBookResponse;

/**
 * 热门读物列表的适配器
 */

public class ReadingPartyHotReadAdapter extends BaseQuickAdapter<ReadingPartyRecommendBookResponse.HotRead, BaseViewHolder> {

    public ReadingPartyHotReadAdapter() {
        super(R.layout.item_read_party_hot_read);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadingPartyRecommendBookResponse.HotRead item) {
        helper.setText(R.id.tv_bookName, item.bookName);
        ImageView imageView = helper.getView(R.id.iv_cover);
        // The cover is loaded from its image address into the row's image view.
        GlideImageLoader.display(item.coverImg, imageView);
    }
}
