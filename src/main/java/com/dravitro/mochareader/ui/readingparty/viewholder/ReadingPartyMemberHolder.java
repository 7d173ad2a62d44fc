/*
 * Recycler row for one club member, in one of two modes fixed when the holder is built. In manage
 * mode the action button is a grey remove button. Otherwise it shows follow or followed according
 * to the member's follow status. The button is hidden on the current user's own row, and taps go
 * to an optional ItemClickListener.
 */
package com.dravitro.mochareader.ui.readingparty.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 书会成员列表item
 */

public class ReadingPartyMemberHolder extends BaseViewHolder<ReadingClubMemberResponse.ClubMember> {
    TextView nameText;
    CircleImageView headImage;
    TextView actionButton;
    View divider;
    TextView tagText;
    ImageView vipImage;

    /**
     * Never reassigned after construction, so a holder keeps its mode; rows need new holders to
     * switch between managing and following.
     */
    private boolean manageMode;
    private ItemClickListener itemClickListener;
    /**
     * Must not be null, because setData calls equals on it to spot the user's own row.
     */
    private String currentUserId;

    public ReadingPartyMemberHolder(ViewGroup parent, boolean manageMode, ItemClickListener itemClickListener, String userId) {
        super(parent, R.layout.item_manage_club_member);
        nameText = $(R.id.tv_club_member_name);
        headImage = $(R.id.iv_club_member_head);
        actionButton = $(R.id.btn_remove_club_member);
        divider = $(R.id.line);
        tagText = $(R.id.tv_club_member_tag);
        vipImage = $(R.id.iv_vip_tag);
        this.manageMode = manageMode;
        this.itemClickListener = itemClickListener;
        this.currentUserId = userId;
    }


    @Override
    public void setData(final ReadingClubMemberResponse.ClubMember member) {
        nameText.setText(member.nickName);
        // identifyFlag must be non-null. "1" gives a dark name with no VIP badge, and "2" gives
        // the badge and an accent colour. Any other value leaves both exactly as the recycled view
        // had them.
        if (member.identifyFlag.equals("1")) {
            vipImage.setVisibility(View.GONE);
            nameText.setTextColor(Color.parseColor("#333333"));
        } else if (member.identifyFlag.equals("2")) {
            vipImage.setVisibility(View.VISIBLE);
            nameText.setTextColor(Color.parseColor("#EA7033"));
        }
        // The tag text is always set, but it is hidden whenever identifyName is empty.
        tagText.setText(member.identifyName);
        if (StringUtils.isEmpty(member.identifyName)) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setVisibility(View.VISIBLE);
        }
        GlideImageLoader.display(member.headPic, headImage);
        if (manageMode) {
            //管理模式下显示移除按钮
            actionButton.setText("移除");
            actionButton.setBackgroundResource(R.drawable.shape_14_storke_999999);
            actionButton.setTextColor(Color.parseColor("#999999"));

        } else {
            // userFocusStatus must be non-null. Statuses "1" and "2" both count as already
            // followed (grey outline). Anything else shows the filled follow button.
            if (member.userFocusStatus.equals("1") || member.userFocusStatus.equals("2")) {
                actionButton.setText("已关注");
                actionButton.setBackgroundResource(R.drawable.shape_14_storke_999999);
                actionButton.setTextColor(Color.parseColor("#999999"));

            } else {
                actionButton.setText("关注");
                actionButton.setBackgroundResource(R.drawable.shape_14_full_3cbebe);
                actionButton.setTextColor(Color.parseColor("#ffffff"));

            }

        }

        // INVISIBLE rather than GONE keeps the button's space, so the user's own row lines up with
        // the others.
        if (currentUserId.equals(member.userid)) {
            //自己不能踢自己
            actionButton.setVisibility(View.INVISIBLE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }
        if (itemClickListener != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mode is checked when tapped. Delete reports the data position, while
                    // follow reports the adapter position, so the two indexes differ when the
                    // adapter has headers.
                    if (manageMode) {
                        itemClickListener.onClickDelete(getDataPosition(), member);
                    } else {
                        itemClickListener.onClickFouce(getAdapterPosition(), member);
                    }
                }
            });
        }
    }

    public interface ItemClickListener {
        void onClickDelete(int index, ReadingClubMemberResponse.ClubMember member);

        void onClickFouce(int index, ReadingClubMemberResponse.ClubMember member);
    }

}
