/*
 * Binds club user search results into the same item_ait_person rows as the member list: nickname,
 * an identity tag shown only when non-empty, avatar, VIP frame and an identity badge.
 */
package com.dravitro.imsdk.ait.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.imsdk.R;

import singapore.alpha.wzb.tlibrary.net.module.QueryClubUserResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class ClubSearchMemberAdapter extends BaseQuickAdapter<QueryClubUserResponse.ListBean, BaseViewHolder> {

    public ClubSearchMemberAdapter(){
        super(R.layout.item_ait_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryClubUserResponse.ListBean item) {
        // Unlike the member list, there is no null check here, so every search entry must be
        // non-null.
        helper.setText(R.id.tv_club_member_name, item.getNickName());
        CommonHeaderView commonHeaderView = helper.getView(R.id.common_head);
        helper.setText(R.id.tv_club_member_tag, item.getIdentifyName());
        if (StringUtils.isEmpty(item.getIdentifyName())){
            helper.setGone(R.id.tv_club_member_tag, false);
        }else {
            helper.setGone(R.id.tv_club_member_tag, true);
        }
        GlideImageLoader.loadImageToHeader(item.getHeadPic(), commonHeaderView.getImgHead());
        // Only getVipFlag() == 1 marks VIP; every other value is passed as 0 together with the
        // head frame.
        commonHeaderView.setIsVip(item.getVipFlag()==1?1:0,item.getHeadFrame());
        // The badge is shown only for identifyFlag "2", and a null flag falls to 0 without
        // throwing.
        if ("2".equals(item.getIdentifyFlag())) {
            commonHeaderView.setIsIdentify(1);
        } else {
            commonHeaderView.setIsIdentify(0);
        }

    }
}
