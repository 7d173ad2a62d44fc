/*
 * Fills one list row per book-bean balance record. It shows the balance with a "书豆" (book beans)
 * suffix and colours the amount and expiry text by the record's overdue flag. A record with one
 * fixed far-future expiry string gets the "永久" (permanent) label and no arrow; any other record
 * shows its date followed by "到期" (expires).
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.ShuDouListResponse;

public class BeansBalanceAdapter extends BaseQuickAdapter<ShuDouListResponse.ShuDou, BaseViewHolder> {
    public BeansBalanceAdapter() {
        super(R.layout.item_beans_balance);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShuDouListResponse.ShuDou item) {
        helper.setText(R.id.tvBeansNum,  String.format("%s书豆", item.getBalance()));
        // The comparison is null-tolerant. Only flag "1" gets the two normal text colours and
        // hides the status label. Any other value, including null, greys both texts with the third
        // colour and shows the status label.
        if (TextUtils.equals("1", item.getOverdueFlag())){
            helper.setTextColor(R.id.tvBeansNum, ContextCompat.getColor(mContext,R.color.color_text1));
            helper.setTextColor(R.id.tvBeansEndTime, ContextCompat.getColor(mContext,R.color.color_text2));
            helper.setGone(R.id.tvBeansStatus,false);
        }else {
            helper.setTextColor(R.id.tvBeansNum, ContextCompat.getColor(mContext,R.color.color_text3));
            helper.setTextColor(R.id.tvBeansEndTime, ContextCompat.getColor(mContext,R.color.color_text3));
            helper.setGone(R.id.tvBeansStatus,true);
        }

        // This is an exact string match on the expiry date. Any other format or value, including
        // null, falls through to the dated branch.
        if (TextUtils.equals("2999-01-01",item.getExpireDate())) {
            helper.setVisible(R.id.ivNext,false);
            helper.setText(R.id.tvBeansEndTime, "永久");
        }else {
            helper.setVisible(R.id.ivNext,true);
            helper.setText(R.id.tvBeansEndTime, String.format("%s到期",item.getExpireDate()));
        }
    }
}
