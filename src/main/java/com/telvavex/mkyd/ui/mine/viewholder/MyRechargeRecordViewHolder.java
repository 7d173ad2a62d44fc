/*
 * Binds one pay-record entry into a row of the recharge history list. The constructor inflates
 * item_my_recharge_record and looks up the three text views once, and setData fills them on each
 * bind. The order time is shown unchanged, coins get a 杯摩卡 suffix, and money is converted before
 * it goes into the title.
 */
package com.telvavex.mkyd.ui.mine.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayRecordResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 我的充值记录 ViewHolder
 */
public class MyRechargeRecordViewHolder extends BaseViewHolder<PayRecordResponse.PayRecordsListEntity> {

    public TextView t_title;
    public TextView t_time;
    public TextView t_coffee_bean;

    public MyRechargeRecordViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_recharge_record);

        t_title = $(R.id.t_title);
        t_time = $(R.id.t_time);
        t_coffee_bean = $(R.id.t_coffee_bean);
    }

    @Override
    public void setData(PayRecordResponse.PayRecordsListEntity data) {
        t_time.setText(data.orderTime);
        // coins is concatenated unchanged, so a value of 5 shows "5杯摩卡".
        t_coffee_bean.setText(data.coins + "杯摩卡");
        // money is divided by 100.0 to get yuan, so 600 becomes 6.0 before formatting. The
        // floating-point division keeps fractional yuan.
        t_title.setText(String.format("充值%s元", StringUtils.formatDouble(data.money / 100.0 )));
    }
}
