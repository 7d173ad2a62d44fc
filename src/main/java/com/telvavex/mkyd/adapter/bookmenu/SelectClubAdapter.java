/*
 * Renders the user's joined clubs as selectable rows with name, formatted member count, round logo
 * and a check mark taken from each entry's selected flag.
 */
package com.telvavex.mkyd.adapter.bookmenu;

import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class SelectClubAdapter extends BaseQuickAdapter<QueryminejoinclublistResponse.JoinClubListEntity, BaseViewHolder> {

    public SelectClubAdapter() {
        super(R.layout.item_select_club);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryminejoinclublistResponse.JoinClubListEntity item) {
        helper.setText(R.id.tvClubName, item.getClubName());
        helper.setText(R.id.tvClubMembers, StringUtils.formatNumEachThreeWithPoint(item.getMemberNum()));
        GlideImageLoader.loadRoundImage(item.getClubLogo(), (ImageView) helper.getView(R.id.ivClubCover));
        // Both branches set the icon so a recycled row never keeps the previous item's check
        // state; a selection change shows only after the row is rebound.
        if (item.isSelected()) {
            helper.setImageResource(R.id.ivCheck, R.drawable.iv_check_pre);
        } else {
            helper.setImageResource(R.id.ivCheck, R.drawable.iv_check_nor);
        }
    }
}
