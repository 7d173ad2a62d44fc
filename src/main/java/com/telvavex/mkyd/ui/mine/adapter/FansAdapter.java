/*
 * Backs the fans list with RecyclerArrayAdapter and hands the click listener given at construction
 * to each FansViewHolder it creates, so row taps reach whoever built the adapter.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.telvavex.mkyd.ui.mine.viewholder.FansViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;

/**
 * Description: 我的粉丝页面RecyclerArrayAdapter
 */
public class FansAdapter extends RecyclerArrayAdapter<FansResponse.FansListEntity> {

    /**
     * Read each time a holder is created, so reassigning it does not reach holders already built.
     */
    FansViewHolder.FansClickListener fansClickListener;

    public FansAdapter(Context context, FansViewHolder.FansClickListener fansClickListener) {
        super(context);

        this.fansClickListener = fansClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansViewHolder(parent, fansClickListener);
    }

}
