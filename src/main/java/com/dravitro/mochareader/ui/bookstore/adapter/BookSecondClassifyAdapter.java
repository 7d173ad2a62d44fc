/*
 * Adapts a list of BookListEntity items for an EasyRecyclerView list. Each row is built as a
 * BookSecondClassifyHolder and handed the click listener given at construction.
 */
package com.dravitro.mochareader.ui.bookstore.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dravitro.mochareader.ui.bookstore.viewholder.BookSecondClassifyHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

/**
 * @Description: 二级分类列表
 */
public class BookSecondClassifyAdapter extends RecyclerArrayAdapter<BookListEntity> {

    private BookSecondClassifyHolder.OnClassifyClickListener classifyClickListener;

    public BookSecondClassifyAdapter(Context context, BookSecondClassifyHolder.OnClassifyClickListener classifyClickListener) {
        super(context);
        this.classifyClickListener = classifyClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder kind. The listener is passed on unchanged, so a
        // null listener reaches each holder as null.
        return new BookSecondClassifyHolder(parent, classifyClickListener);
    }
}
