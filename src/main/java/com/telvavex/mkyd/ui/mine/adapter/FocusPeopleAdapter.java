/*
 * Backs the list of followed people with RecyclerArrayAdapter. It creates a FocusPeopleViewHolder
 * for every row and passes it the click listener given to the constructor.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.telvavex.mkyd.ui.mine.viewholder.FocusPeopleViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusPeopleResponse;

/**
 * Description: 我关注的人页面RecyclerArrayAdapter
 */
public class FocusPeopleAdapter extends RecyclerArrayAdapter<FocusPeopleResponse.FocusListEntity> {

    FocusPeopleViewHolder.FocusPeopleClickListener focusPeopleClickListener;

    public FocusPeopleAdapter(Context context, FocusPeopleViewHolder.FocusPeopleClickListener focusPeopleClickListener) {
        super(context);

        this.focusPeopleClickListener = focusPeopleClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is not used, so all rows share one holder class and the same listener
        // instance.
        return new FocusPeopleViewHolder(parent, focusPeopleClickListener);
    }

}
