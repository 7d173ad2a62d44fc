/*
 * Every row is a CollectPostHolder, and the one listener given at construction is handed to each
 * holder, so all rows report their clicks to the same object.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.mine.viewholder.CollectPostHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.CollectListResponse;

/**
 * Collected reading-party posts.
 */
public class CollectionPostAdapter extends RecyclerArrayAdapter<CollectListResponse.ListEntity> {
    private CollectPostHolder.OnCollectPostListener listener;

    public CollectionPostAdapter(Context context, CollectPostHolder.OnCollectPostListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Called once per new holder; viewType is ignored, so the list has a single row kind.
        return new CollectPostHolder(parent, listener);
    }
}
