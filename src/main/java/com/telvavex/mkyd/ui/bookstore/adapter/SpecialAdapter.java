/*
 * Supplies rows from the adapter_store_special_item layout for BookListEntity items; convert binds
 * no fields, so each row shows the layout exactly as inflated.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

/**
 * 专区适配器
 */
public class SpecialAdapter extends BaseQuickAdapter<BookListEntity, BaseViewHolder> {

    public SpecialAdapter() {
        super(R.layout.adapter_store_special_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListEntity item) {

    }
}
