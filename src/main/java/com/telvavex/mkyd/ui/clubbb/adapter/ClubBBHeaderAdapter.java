package com.telvavex.mkyd.ui.clubbb.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.QueryBBShelvesResponse;

/**
 * The row of message entries over the BB list: each shows its name and, with unread messages,
 * its count (99+ above 99).
 */
public class ClubBBHeaderAdapter extends BaseQuickAdapter<QueryBBShelvesResponse.Msg, BaseViewHolder> {

    public ClubBBHeaderAdapter() {
        super(R.layout.item_club_bb_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryBBShelvesResponse.Msg item) {
        helper.setText(R.id.tv_msg_name, item.getMsgName());
        int num = item.getMsgNum();
        helper.setGone(R.id.tv_msg_num, num > 0);
        helper.setText(R.id.tv_msg_num, num > 99 ? "99+" : String.valueOf(num));
    }
}
