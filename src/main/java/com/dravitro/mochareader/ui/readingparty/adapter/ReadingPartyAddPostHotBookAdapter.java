/*
 * Hands out ReadingPartyAddPostHotBookViewHolder rows for a list of hot books. The holder does all
 * of the binding.
 */
package com.dravitro.mochareader.ui.readingparty.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.telvavex.mkyd.ui.readingparty.viewholder.ReadingPartyAddPostHotBookViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.HotBooksResponse;

public class ReadingPartyAddPostHotBookAdapter extends RecyclerArrayAdapter<HotBooksResponse.ListEntity> {

    public ReadingPartyAddPostHotBookAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, built from the parent alone.
        return new ReadingPartyAddPostHotBookViewHolder(parent);
    }
}
