/*
 * Feeds subscribed-book entries into rows that are all built by ReadingPartyAddPostBookViewHolder;
 * the adapter adds no behaviour of its own.
 */
package com.telvavex.mkyd.ui.readingparty.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.readingparty.viewholder.ReadingPartyAddPostBookViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

/**
 * The books a new post or dynamic can carry; the first item is the search tile.
 */
public class ReadingPartyAddPostAdapter extends RecyclerArrayAdapter<BookSubscribeListResponse.ListEntity> {

    public ReadingPartyAddPostAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position, the first included, gets the same holder type, so the search tile is
        // told apart in the holder or the data.
        return new ReadingPartyAddPostBookViewHolder(parent);
    }
}
