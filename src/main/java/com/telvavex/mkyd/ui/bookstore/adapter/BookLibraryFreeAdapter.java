/*
 * Supplies the rows of limited-time-free books on a bookstore tag page. The adapter only stores
 * the visibility util and source tag it was built with and passes both into every
 * BookLibraryFreeViewHolder it creates, so all rows share one exposure tracker and one tag.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.bookstore.viewholder.BookLibraryFreeViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

/**
 * The books free for a limited time on a bookstore tag page.
 */
public class BookLibraryFreeAdapter extends RecyclerArrayAdapter<BookListEntity> {
    private final BaseRealVisibleUtil realVisibleUtil;
    private final String sourceTag;

    public BookLibraryFreeAdapter(Context context, BaseRealVisibleUtil realVisibleUtil, String sourceTag) {
        super(context);
        this.realVisibleUtil = realVisibleUtil;
        this.sourceTag = sourceTag;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder; the shared util and tag go in unchanged, with no
        // null check here.
        return new BookLibraryFreeViewHolder(parent, realVisibleUtil, sourceTag);
    }
}
