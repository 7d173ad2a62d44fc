/*
 * Binds each string in the list to the tvContent text of one item_newer_pop row, with one row per
 * string.
 */
package com.dravitro.imsdk.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.imsdk.R;

/**
 * 类描述：弹窗的Adapter
 */

public class ClubNewerTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ClubNewerTextAdapter() {
        super(R.layout.item_newer_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvContent, item);
    }

}
