/*
 * Binds each CharSequence item, unchanged, into the tvContent view of an item_bb_career row; the
 * list holds no other state and handles no clicks.
 */
package com.telvavex.mkyd.ui.desk.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

public class BBCareerAdapter extends BaseQuickAdapter<CharSequence, BaseViewHolder> {

    public BBCareerAdapter() {
        super(R.layout.item_bb_career);
    }

    @Override
    protected void convert(BaseViewHolder helper, CharSequence item) {
        helper.setText(R.id.tvContent, item);
    }

}
