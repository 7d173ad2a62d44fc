/*
 * Fills one row per book-bean detail record. It shows the coin amount joined with the record's
 * cash message, the expiry date, and the acquisition time reformatted to TimeUtils.format5.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.TimeUtils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.ShuDouListResponse;

public class BookBeansAdapter extends BaseQuickAdapter<ShuDouListResponse.ShuDou, BaseViewHolder> {
    public BookBeansAdapter() {
        super(R.layout.item_book_beans_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShuDouListResponse.ShuDou item) {
        helper.setText(R.id.tvBeansNum, String.format("%s书豆｜%s", item.getCoins(), item.getCashMsg()));
        helper.setText(R.id.tvBeansTime, String.format("%s到期", item.getExpireDate()));
        // Only the edit time is parsed and reformatted; the expiry date above is shown exactly as
        // received.
        helper.setText(R.id.tvBeansGetTime, String.format("获得时间：%s", TimeUtils.string2string(item.getEditTime(), TimeUtils.format5)));
    }
}
