package com.dravitro.mochareader.ui.readingparty.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.telvavex.mkyd.ui.readingparty.viewholder.ReadingPartyTypeViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyTypeResponse;

/**
 * 书吧类型列表的适配器
 */

public class ReadingPartyTypeAdapter extends RecyclerArrayAdapter<ReadingPartyTypeResponse.ClubTypeListEntity> {

    public ReadingPartyTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Single view type. ReadingPartyTypeViewHolder builds and binds each row.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReadingPartyTypeViewHolder(parent);
    }
}
