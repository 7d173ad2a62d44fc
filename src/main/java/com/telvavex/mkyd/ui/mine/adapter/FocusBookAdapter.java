/*
 * Rows are FocusBookViewHolder instances, each given the same listener, so an unfollow tap on any
 * row reaches the one owner passed in here.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.mine.viewholder.FocusBookViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;

/**
 * Followed books.
 */
public class FocusBookAdapter extends RecyclerArrayAdapter<FocusBookResponse.FocusListEntity> {
    private FocusBookViewHolder.FocusBookClickListener listener;

    public FocusBookAdapter(Context context, FocusBookViewHolder.FocusBookClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so there is a single row layout for every followed book.
        return new FocusBookViewHolder(parent, listener);
    }
}
