/*
 * Each reward row is a RewardRecordViewHolder; the adapter carries no listener, so it only
 * supplies rows.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.mine.viewholder.RewardRecordViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.RewardRecordResponse;

/**
 * Reward records.
 */
public class RewardRecordAdapter extends RecyclerArrayAdapter<RewardRecordResponse.RewardRecordsListEntity> {

    public RewardRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The same holder type serves every row, whatever the viewType.
        return new RewardRecordViewHolder(parent);
    }
}
