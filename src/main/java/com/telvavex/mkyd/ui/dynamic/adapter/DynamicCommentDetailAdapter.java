/*
 * Adapter for the reply list under one comment. The EasyRecyclerView array adapter holds the
 * ListEntity items. Every row, whatever its view type, gets a DynamicCommentDetailViewHolder wired
 * to the one listener passed in at construction, so taps in the rows go back to whoever created
 * the adapter.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.dynamic.viewholder.DynamicCommentDetailViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;

/**
 * The replies to one comment of a dynamic.
 */
public class DynamicCommentDetailAdapter extends RecyclerArrayAdapter<DynamicCommentDetailResponse.ListEntity> {
    private final DynamicCommentDetailViewHolder.DynamicCommentDetailListener listener;

    public DynamicCommentDetailAdapter(Context context, DynamicCommentDetailViewHolder.DynamicCommentDetailListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DynamicCommentDetailViewHolder(parent, listener);
    }
}
