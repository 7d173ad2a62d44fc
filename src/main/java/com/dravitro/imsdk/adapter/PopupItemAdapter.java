/*
 * Binds each string in the list to the tvText view of one item_popup_text row, with one row per
 * string.
 */
package com.dravitro.imsdk.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.imsdk.R;

/**
 * 类描述：弹窗的Adapter
 */

public class PopupItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PopupItemAdapter() {
        super(R.layout.item_popup_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvText, item);
    }
}
