/*
 * Binds club members into item_ait_person rows, showing nickname, an optional identity tag and a
 * header view with avatar, VIP frame and identity badge. A null list entry is drawn as a fixed
 * all-members row instead of a person.
 */
package com.dravitro.imsdk.ait.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.imsdk.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class ClubMemberAdapter extends BaseQuickAdapter<ReadingClubMemberResponse.ClubMember, BaseViewHolder> {

    public ClubMemberAdapter() {
        super(R.layout.item_ait_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadingClubMemberResponse.ClubMember item) {
        CommonHeaderView commonHeaderView = helper.getView(R.id.common_head);
        // A null item takes the fixed all-members label and icon and hides the tag.
        if (item == null) {
            helper.setText(R.id.tv_club_member_name,"全体成员");
            commonHeaderView.getImgHead().setImageResource(R.drawable.icon_ait_all);
            helper.setGone(R.id.tv_club_member_tag, false);
        }else {
            helper.setText(R.id.tv_club_member_name, item.nickName);
            helper.setText(R.id.tv_club_member_tag, item.identifyName);
            // The tag text is always set, and the view is shown only when identifyName is
            // non-empty.
            if (StringUtils.isEmpty(item.identifyName)){
                helper.setGone(R.id.tv_club_member_tag, false);
            }else {
                helper.setGone(R.id.tv_club_member_tag, true);
            }
            GlideImageLoader.loadImageToHeader(item.headPic, commonHeaderView.getImgHead());
            // vipFlag collapses to 0 or 1: a value of 1 gives 1, and any other value, such as 2,
            // gives 0.
            commonHeaderView.setIsVip(item.vipFlag==1?1:0,item.headFrame);
            // Comparing the constant first means a null identifyFlag shows no badge instead of
            // throwing.
            if ("2".equals(item.identifyFlag)) {
                commonHeaderView.setIsIdentify(1);
            } else {
                commonHeaderView.setIsIdentify(0);
            }
        }

    }

}
