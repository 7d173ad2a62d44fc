/*
 * Shows each sub-list entry's name in a text view and mirrors its isSelected flag onto the view's
 * selected state.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookRankSubTitleResponse;

/**
 * 子榜单分类适配器
 */
public class BookRankingClassifyAdapter extends BaseContainerRecyclerAdapter<BookRankSubTitleResponse.ListEntity, BaseViewHolder> {

    public BookRankingClassifyAdapter(Context context) {
        super(context, R.layout.item_book_ranking_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookRankSubTitleResponse.ListEntity item) {
        TextView tvClassify = (TextView) helper.getView(R.id.t_classify);
        tvClassify.setText(item.ranglistName);
        // Selection is read from the entity on every bind, so changing it means updating
        // isSelected and rebinding the row.
        tvClassify.setSelected(item.isSelected);
    }

}
