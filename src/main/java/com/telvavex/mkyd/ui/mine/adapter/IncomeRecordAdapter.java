/*
 * Binds the single item_income_record layout, filling each row in convert straight from the
 * record's public fields.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.IncomeRecordResponse;

/**
 * One income record: who it came from, what for, when, and the amount in yuan.
 */
public class IncomeRecordAdapter extends BaseQuickAdapter<IncomeRecordResponse.IncomeRecordsList, BaseViewHolder> {

    public IncomeRecordAdapter() {
        super(R.layout.item_income_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeRecordResponse.IncomeRecordsList item) {
        // The avatar is loaded from the record's headPic into the round head image through the
        // shared Glide loader.
        GlideImageLoader.display(item.headPic, (ImageView) helper.getView(R.id.img_head));
        helper.setText(R.id.t_name, item.nickName);
        helper.setText(R.id.t_desc, item.desc);
        helper.setText(R.id.t_time, item.time);
        // Formatted with two decimals and a leading plus sign, e.g. 3.5 is shown as +3.50 followed
        // by the yuan unit.
        helper.setText(R.id.t_money, String.format("+%.2f元", item.money));
    }
}
