/*
 * Inflates the pocket item layout for each string, but convert binds no data into the view, so
 * every cell shows the layout as designed.
 */
package com.telvavex.mkyd.adapter.circle;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

public class YouLiaoManageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public YouLiaoManageAdapter(){
        super(R.layout.item_new_pocket);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
