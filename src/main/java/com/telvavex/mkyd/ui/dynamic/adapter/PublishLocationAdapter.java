/*
 * Array adapter of PublishLocationResponse items. Every row is a PublishLocationViewHolder built
 * from the parent alone, so the adapter holds no selection or click state of its own beyond the
 * items.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.dynamic.viewholder.PublishLocationViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.PublishLocationResponse;

/**
 * The places near the user a new dynamic can be tagged with.
 */
public class PublishLocationAdapter extends RecyclerArrayAdapter<PublishLocationResponse> {

    public PublishLocationAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PublishLocationViewHolder(parent);
    }
}
