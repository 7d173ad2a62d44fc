/*
 * Binds each exchange record to a row of the recharge-record layout. The row shows a title whose
 * wording depends on the money type, the edit time, and the number of coffee beans exchanged.
 */
package com.dravitro.mochareader.ui.mine.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.mochareader.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ExchangeRecordResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * Description: 兑换流水的页面recyclerview的适配器
 */

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordResponse.ExchangeRecordsListBean, BaseViewHolder> {
    public ExchangeRecordAdapter() {
        super(R.layout.item_my_recharge_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordResponse.ExchangeRecordsListBean item) {

        if (item.getMoneyType().equals("RMB")) {

            // For RMB the coins value is held in hundredths, so 1250 becomes 12.5 before
            // StringUtils.formatDouble formats it, with 元 appended. MoKa shows the raw coins as a
            // cup count.
            helper.setText(R.id.t_title, String.format("%s元", StringUtils.formatDouble(item.getCoins() / 100.0)));

        } else if (item.getMoneyType().equals("MoKa")) {

            helper.setText(R.id.t_title, String.format("%s杯摩卡", item.getCoins()));
        }

        helper.setText(R.id.t_time, item.getEditTime());
        helper.setText(R.id.t_coffee_bean, String.format("已兑换%s咖啡豆", item.getKafeidouNum()));

    }
}
