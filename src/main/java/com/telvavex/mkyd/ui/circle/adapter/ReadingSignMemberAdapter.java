/*
 * Fills club task rows with the task name, description and coin reward, plus an action button that
 * is disabled when the task status is 2.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.text.TextUtils;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.ClubTaskResponse;

public class ReadingSignMemberAdapter extends BaseQuickAdapter<ClubTaskResponse.ClubTask, BaseViewHolder> {
    public ReadingSignMemberAdapter() {
        super(R.layout.item_club_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubTaskResponse.ClubTask clubTask) {
        helper.setText(R.id.tvBtnOpera,clubTask.getButtonName());
        helper.setText(R.id.tvTaskDesc,clubTask.getTaskDesc());
        helper.setText(R.id.tvTaskName,clubTask.getTaskName());
        helper.setText(R.id.tvTaskBeans,String.format("+%S书豆",clubTask.getPerCoin()+""));
        // The status is turned into a string before comparing, so the check matches "2" whatever
        // type getTaskStatus returns.
        helper.setTextEnable(R.id.tvBtnOpera,!TextUtils.equals("2",clubTask.getTaskStatus()+""));
        // Button taps are delivered through the child-click callback.
        helper.addOnClickListener(R.id.tvBtnOpera);
    }
}
