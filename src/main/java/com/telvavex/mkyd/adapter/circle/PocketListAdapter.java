/*
 * Lists ClubNewUserHongBaoListBean entries with their message, an action button and a
 * remaining-time text, where the button's state, label and clickability depend on the status.
 */
package com.telvavex.mkyd.adapter.circle;

import android.widget.Button;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubNewUserHongBaoListBean;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

public class PocketListAdapter extends BaseQuickAdapter<ClubNewUserHongBaoListBean, BaseViewHolder> {
    public PocketListAdapter() {
        super(R.layout.item_new_pocket);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubNewUserHongBaoListBean item) {
        helper.setText(R.id.tv_bag_content, item.getHongBaoMsg());
        Button button = helper.getView(R.id.btn_send_bag);
        // Status "2" selects the button, labels it 发放中…, shows the remaining time from
        // TimeUtil.banlanceData and removes the button's click listener. Any other status labels
        // it 撤回, registers it as a child click for the adapter's child-click listener, and clears
        // tvLastTime so a recycled row does not keep an old time.
        boolean select = "2".equals(item.getStatus());
        button.setSelected(select);
        if (select) {
            helper.setText(R.id.btn_send_bag, "发放中…");
            helper.setText(R.id.tvLastTime, TimeUtil.banlanceData(item.getValidTime()));
            button.setOnClickListener(null);
        } else {
            helper.setText(R.id.btn_send_bag, "撤回");
            helper.addOnClickListener(R.id.btn_send_bag);
            helper.setText(R.id.tvLastTime, "");
        }
    }
}
