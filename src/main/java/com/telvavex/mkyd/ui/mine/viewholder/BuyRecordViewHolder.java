/*
 * Binds one purchase record into a list row inflated from item_my_buy_record: a title built from
 * the book name and chapter ids, the order time, and the coin amount with a unit label.
 */
package com.telvavex.mkyd.ui.mine.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BuyRecordResponse;

public class BuyRecordViewHolder extends BaseViewHolder<BuyRecordResponse.QueryBuyBookList> {
    public TextView t_title;
    public TextView t_time;
    public TextView t_money;
    public BuyRecordViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_buy_record);
        t_title = $(R.id.t_title);
        t_time = $(R.id.t_time);
        t_money = $(R.id.t_money);
    }

    @Override
    public void setData(BuyRecordResponse.QueryBuyBookList queryBuyBookList) {
        // Chapter ids are inserted as they are between the bracketed book name and the chapter
        // label; a null field shows up as the text null through string concatenation.
        t_title.setText("购买《" + queryBuyBookList.bookName +"》第" + queryBuyBookList.chapterids+"章");
        t_time.setText(queryBuyBookList.orderTime);
        t_money.setText(queryBuyBookList.coins +"咖啡豆");
    }
}
