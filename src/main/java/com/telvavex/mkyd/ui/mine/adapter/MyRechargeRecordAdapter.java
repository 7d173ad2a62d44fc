/*
 * No listener is passed in, so as far as this adapter goes each recharge record row is
 * display-only.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.mine.viewholder.MyRechargeRecordViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayRecordResponse;

/**
 * Recharge records.
 */
public class MyRechargeRecordAdapter extends RecyclerArrayAdapter<PayRecordResponse.PayRecordsListEntity> {

    public MyRechargeRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is a MyRechargeRecordViewHolder built from the parent alone.
        return new MyRechargeRecordViewHolder(parent);
    }
}
