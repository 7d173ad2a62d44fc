/*
 * Inflates the announcement item layout for each string, but convert sets nothing on the view; the
 * constructor's type argument is not kept.
 */
package com.telvavex.mkyd.adapter.circle;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

public class YouLiaoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public YouLiaoAdapter(int type){
        super(R.layout.item_circle_announce);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
