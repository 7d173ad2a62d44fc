/*
 * Binds each BookListEntity's name, author and cover into adapter_store_common_item rows, using
 * the plain BaseQuickAdapter with no context, visibility tracking or click handling.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

/**
 * 公共书库适配器
 */
public class CommonBookstoreAdapter extends BaseQuickAdapter<BookListEntity, BaseViewHolder> {

    public CommonBookstoreAdapter() {
        super(R.layout.adapter_store_common_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListEntity item) {
        helper.setText(R.id.tv_book_name,item.getBookName());
        helper.setText(R.id.tv_book_author, item.getAuthor());
        ImageView imageView = (ImageView) helper.getView(R.id.iv_covering);
        // The cover view is cast to ImageView before GlideImageLoader loads the entity's cover
        // image into it.
        GlideImageLoader.loadBookIcon(item.getCoverImg(), imageView);
    }
}
