/*
 * Each grid cell is a RechargeViewHolder, and no click listener is wired through this adapter.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.mine.beans.MyRechargeBean;
import com.telvavex.mkyd.ui.mine.viewholder.RechargeViewHolder;

/**
 * The recharge options grid.
 */
public class RechargeAdapter extends RecyclerArrayAdapter<MyRechargeBean> {

    public RechargeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every option uses the same cell.
        return new RechargeViewHolder(parent);
    }
}
