/*
 * Backs the purchase-record list with EasyRecyclerView's RecyclerArrayAdapter and leaves all
 * per-row binding to BuyRecordViewHolder.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.telvavex.mkyd.ui.mine.viewholder.BuyRecordViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BuyRecordResponse;

/**
 * Description: 购买记录页面RecyclerArrayAdapter
 */
public class BuyRecordAdapter extends
        RecyclerArrayAdapter<BuyRecordResponse.QueryBuyBookList> {

    public BuyRecordAdapter(Context context) {
        super(context);
    }

    /**
     * The viewType argument is ignored, so every row gets the same holder built from the parent
     * and the list has a single row kind.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BuyRecordViewHolder(parent);
    }

}
