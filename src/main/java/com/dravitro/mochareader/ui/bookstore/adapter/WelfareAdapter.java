/*
 * Adapts a list of activity entries, making each row a WelfareHolder wired to the listener passed
 * in.
 */
package com.dravitro.mochareader.ui.bookstore.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dravitro.mochareader.ui.bookstore.viewholder.WelfareHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryActivityResponse;

/**
 * @Description: 福利
 */
public class WelfareAdapter extends RecyclerArrayAdapter<QueryActivityResponse.ListEntity> {

    private WelfareHolder.OnClickListener clickListener;

    public WelfareAdapter(Context context, WelfareHolder.OnClickListener listener) {
        super(context);
        clickListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The same listener object is shared by every holder this adapter creates.
        return new WelfareHolder(parent, clickListener);
    }
}
