/*
 * Binds a horizontal strip of recommended subscribed books. Each cell is sized so that three fit
 * across the screen after fixed gaps, and a check icon shows for entities whose check flag is set.
 */
package com.telvavex.mkyd.ui.booklist.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class BookListRecomendSubAdapter extends BaseQuickAdapter<BookSubscribeListResponse.ListEntity, BaseViewHolder> {

    public BookListRecomendSubAdapter() {
        super(R.layout.adapter_recommend_sub_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookSubscribeListResponse.ListEntity item) {
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) rlRoot.getLayoutParams();
        // The width is what remains after 116dp of gaps, split three ways. For example, on a
        // 1080px screen where 116dp is 348px, each cell is (1080-348)/3 = 244px.
        int itemSize = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(116)) / 3;
        rootParams.width = itemSize;
        // The first cell gets a 20dp leading margin. The else branch resets it to 0 because a
        // recycled cell keeps the params of whatever it showed before.
        if (helper.getLayoutPosition() == 0) {
            rootParams.leftMargin = SizeUtils.dp2px(20);
            rootParams.rightMargin = SizeUtils.dp2px(12);
        } else {
            rootParams.leftMargin = 0;
            rootParams.rightMargin = SizeUtils.dp2px(12);
        }
        ImageView iv_covering = helper.getView(R.id.iv_covering);
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) iv_covering.getLayoutParams();
        // The cover keeps an 85:116 ratio using integer math: a width of 244 gives a height of
        // 244*116/85 = 332.
        int itemHeight = itemSize * 116 / 85;
        frameParams.width = itemSize;
        frameParams.height = itemHeight;
        //封面图片
        GlideImageLoader.loadBookIcon(item.getCoverimg(), iv_covering);
        //标题
        helper.setText(R.id.tvBookName, item.getBookname());
        ImageView checkImage = helper.getView(R.id.icon_check);
        // Both branches set the visibility so that a recycled cell never shows a stale check.
        if (item.isCheck()) {
            checkImage.setVisibility(View.VISIBLE);
        } else {
            checkImage.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.rl_root);
        helper.addOnClickListener(R.id.icon_check);
    }
}
