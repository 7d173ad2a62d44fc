/*
 * Fills one row per reward record by copying the entry's description and reward time straight into
 * two text views, with no formatting. Row creation and list handling are left to
 * BaseContainerRecyclerAdapter.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.GetRewardRecordListResponse;

/**
 * description: 提现记录适配器
 */

public class CarryRecordAdapter extends BaseContainerRecyclerAdapter<GetRewardRecordListResponse.ListEntry, BaseViewHolder> {

    /**
     * Hands the context and the single row layout to the base class, which uses them for every
     * row.
     */
    public CarryRecordAdapter(Context context) {
        super(context, R.layout.adapter_carry_record_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRewardRecordListResponse.ListEntry item) {
        helper.setText(R.id.tv_carry, item.recordDesc);
        helper.setText(R.id.t_time, item.rewardTime);
    }
}
