/*
 * Shows club members as avatar-and-name cells, taking the last adapter position as an invite entry
 * instead of a member.
 */
package com.telvavex.mkyd.adapter.circle;

import android.graphics.Color;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;

public class MemberAdapter extends BaseQuickAdapter<ReadingClubMemberResponse.ClubMember, BaseViewHolder> {
    public MemberAdapter() {
        super(R.layout.item_circle_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadingClubMemberResponse.ClubMember item) {
        CommonHeaderView commonHeaderView = helper.getView(R.id.common_head);
        // The last position is drawn with a fixed invite icon and an orange label whatever item
        // sits there, so that item's own data is not shown; VIP and identify are cleared because
        // the cell may be a recycled member cell.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            commonHeaderView.getImgHead().setImageResource(R.drawable.icon_corcle_invite);
            commonHeaderView.setIsVip(0);
            commonHeaderView.setIsIdentify(0);
            helper.setText(R.id.tvname, "邀请");
            helper.setTextColor(R.id.tvname, Color.parseColor("#FC980C"));
        } else {
            GlideImageLoader.loadImageToHeader(item.headPic, commonHeaderView.getImgHead());
            helper.setText(R.id.tvname, item.nickName);
            // A vipFlag of 1 shows the head frame as VIP, and only identifyFlag "2" shows the
            // identify badge.
            if (item.vipFlag == 1) {
                commonHeaderView.setIsVip(1, item.headFrame);
            } else
                commonHeaderView.setIsVip(0, item.headFrame);
            if ("2".equals(item.identifyFlag))
                commonHeaderView.setIsIdentify(1);
            else
                commonHeaderView.setIsIdentify(0);
        }
    }
}
