/*
 * Fills one row per exchange record. It shows the reward time reformatted to TimeUtils.format5,
 * the coin cost as a negative "书豆" (book beans) amount, the goods name, and a store-type label. A
 * redeem-code line appears only when the record carries a code.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ExchangeRecordResponse;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordResponse.ExchangeRecordsListBean, BaseViewHolder> {
    public ExchangeRecordAdapter() {
        super(R.layout.item_exchange_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordResponse.ExchangeRecordsListBean item) {
        helper.setText(R.id.t_time, TimeUtils.string2string(item.getRewardTime(), TimeUtils.format5));
        helper.setText(R.id.t_coffee_bean, String.format("-%s书豆", item.getCoin()));
        helper.setText(R.id.t_title, item.getGoodsName());
        // Store type 1 is labelled "自营商城" (self-operated mall); every other value is labelled
        // "第三方商城" (third-party mall).
        if (item.getStoreType() == 1) {
            helper.setText(R.id.t_From, "自营商城");
        } else {
            helper.setText(R.id.t_From, "第三方商城");
        }
        // An empty or missing code hides the line; the text is written only when the line is
        // shown.
        if (TextUtil.isEmpty(item.getRedeemCode())) {
            helper.setGone(R.id.tredeemCode, false);
        } else {
            helper.setGone(R.id.tredeemCode, true);
            helper.setText(R.id.tredeemCode, String.format("兑换码：%s", item.getRedeemCode()));
        }
    }
}
