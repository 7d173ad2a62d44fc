/*
 * Binds one reward record row: a title naming the receiver and the number of cups, with the
 * nickname passed as the highlight keyword in the main tone colour, the reward time exactly as
 * stored, and the bean amount.
 */
package com.telvavex.mkyd.ui.mine.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dravitro.baselibrary.util.SpanUtils;
import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.RewardRecordResponse;

/**
 * 我的打赏记录 ViewHolder
 */
public class RewardRecordViewHolder extends BaseViewHolder<RewardRecordResponse.RewardRecordsListEntity> {

    public TextView t_title;
    public TextView t_time;
    public TextView t_money;

    public RewardRecordViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_reward_record);

        t_title = $(R.id.t_title);
        t_time = $(R.id.t_time);
        t_money = $(R.id.t_money);
    }

    @Override
    public void setData(RewardRecordResponse.RewardRecordsListEntity data) {
        // Any exception while building the title is printed and the title keeps its previous text;
        // time and money still bind.
        try {
            // Example: nickname "Ann" and cupNum 2 give "打赏 Ann 2杯摩卡", with "Ann" as the keyword.
            t_title.setText(SpanUtils.getKeyWordSpan(getContext().getResources().getColor(R.color.color_main_tone), "打赏 " + data.nickname + " " + data.cupNum + "杯摩卡", data.nickname));
        } catch (Exception e) {
            e.printStackTrace();
        }
        t_time.setText(data.rewardTime);
        t_money.setText(data.kadouNum + "咖啡豆");
    }
}
