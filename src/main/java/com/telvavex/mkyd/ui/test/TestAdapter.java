/*
 * Binds fan-list entries to the item_my_fans row layout; convert sets nothing from the item, so
 * every row keeps its inflated defaults.
 */
package com.telvavex.mkyd.ui.test;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;

public class TestAdapter extends BaseQuickAdapter<FansResponse.FansListEntity, BaseViewHolder> {


    public TestAdapter() {
        super(R.layout.item_my_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansResponse.FansListEntity item) {
    }
}
