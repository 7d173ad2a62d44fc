/*
 * Feeds subscribed-book list entries to a RecyclerView through EasyRecyclerView's
 * RecyclerArrayAdapter, which stores the items; this subclass only chooses the holder that builds
 * each row.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.telvavex.mkyd.ui.dynamic.viewholder.PublishHotBookViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

/**
 * List adapter for hot books. Every row, whatever its viewType, uses PublishHotBookViewHolder.
 */
public class PublishHotBookAdapter extends RecyclerArrayAdapter<BookSubscribeListResponse.ListEntity> {


    /**
     * No items are passed in, so rows appear only after data is added through the base class.
     */
    public PublishHotBookAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent lets the holder inflate its row against the list's own layout.
        return new PublishHotBookViewHolder(parent);
    }


}
