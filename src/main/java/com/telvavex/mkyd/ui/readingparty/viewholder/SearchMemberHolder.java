/*
 * Binds one reading-club member from a member search to a row: nickname, avatar, identity tag and
 * VIP mark. The identify flag chooses the style. "1" hides the VIP mark and uses a dark name
 * colour, and "2" shows it with an orange name colour. Any other flag value leaves both as the
 * reused view last had them. The identity name appears as a tag only when it is non-empty, and the
 * remove button from the shared member-row layout is hidden on every bind.
 */
package com.telvavex.mkyd.ui.readingparty.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.QueryClubUserResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

//搜索读书会成员
public class SearchMemberHolder extends BaseViewHolder<QueryClubUserResponse.ListBean> {

    TextView tvClubMemberName;
    CircleImageView ivClubMemberHead;
    TextView btnRemoveClubMember;
    TextView tvClubMemberTag;
    ImageView ivVipTag;

    public SearchMemberHolder(ViewGroup parent) {
        super(parent, R.layout.item_manage_club_member);
        tvClubMemberName=$(R.id.tv_club_member_name);
        ivClubMemberHead=$(R.id.iv_club_member_head);
        btnRemoveClubMember=$(R.id.btn_remove_club_member);
        tvClubMemberTag=$(R.id.tv_club_member_tag);
        ivVipTag=$(R.id.iv_vip_tag);


    }

    @Override
    public void setData(final QueryClubUserResponse.ListBean data) {

        tvClubMemberName.setText(data.getNickName());
        GlideImageLoader.display(data.getHeadPic(),ivClubMemberHead);
        if(data.getIdentifyFlag().equals("1")){
            ivVipTag.setVisibility(View.GONE);
            tvClubMemberName.setTextColor(Color.parseColor("#333333"));
        }else if(data.getIdentifyFlag().equals("2")){
            ivVipTag.setVisibility(View.VISIBLE);
            tvClubMemberName.setTextColor(Color.parseColor("#EA7033"));
        }
        tvClubMemberTag.setText(data.getIdentifyName());
        // The text is set first and then hidden when the name is empty, so a later non-empty name
        // shows again with its own text.
        if(StringUtils.isEmpty(data.getIdentifyName())){
            tvClubMemberTag.setVisibility(View.GONE);
        }else{
            tvClubMemberTag.setVisibility(View.VISIBLE);
        }
        // This holder only displays search results and offers no removal, so the button is hidden
        // on each bind.
        btnRemoveClubMember.setVisibility(View.GONE);
    }
}
