/*
 * Adapter for a dynamic's comment list. The items live in the EasyRecyclerView array adapter, and
 * each row is a DynamicDetailCommentViewHolder that shares the single itemClick given at
 * construction.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.dynamic.viewholder.DynamicDetailCommentViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;

/**
 * The comments of a dynamic.
 */
public class DynamicDetailCommentAdapter extends RecyclerArrayAdapter<DynamicCommentResponse.ListEntity> {
    private final DynamicDetailCommentViewHolder.DynamicItemClick itemClick;

    public DynamicDetailCommentAdapter(Context context, DynamicDetailCommentViewHolder.DynamicItemClick itemClick) {
        super(context);
        this.itemClick = itemClick;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // In the comment sheet, the sheet itself is the itemClick, so like, detail and row taps
        // return to it together with the row position.
        return new DynamicDetailCommentViewHolder(parent, itemClick);
    }
}
