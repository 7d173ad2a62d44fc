/*
 * Binds one reading-club member row: the name styled by identity flag, an optional identity tag,
 * the avatar and a single action button. In manage mode the button offers removal; otherwise it
 * shows follow or followed from userFocusStatus. The button is hidden for the signed-in user, and
 * its tap goes to the ItemClickListener given at construction.
 */
package com.telvavex.mkyd.ui.readingparty.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class ReadingPartyMemberHolder extends BaseViewHolder<ReadingClubMemberResponse.ClubMember> {
    /**
     * Fixed for the life of the holder; it decides both the button's look and which callback a tap
     * reaches.
     */
    private boolean isManageMode;
    private ItemClickListener itemClickListener;
    TextView nameText;
    CircleImageView headImage;
    View dividerView;
    TextView actionButton;
    TextView tagText;
    ImageView vipIcon;
    /**
     * Compared with each member's userid so the button is hidden on the user's own row.
     */
    private String currentUserId; // 当前用户的userId

    public ReadingPartyMemberHolder(ViewGroup itemView, boolean isManageMode, ItemClickListener itemClickListener, String currentUserId) {
        super(itemView, R.layout.item_manage_club_member);
        this.isManageMode = isManageMode;
        this.itemClickListener = itemClickListener;
        this.currentUserId = currentUserId;
        nameText = $(R.id.tv_club_member_name);
        headImage = $(R.id.iv_club_member_head);
        actionButton = $(R.id.btn_remove_club_member);
        dividerView = $(R.id.line);
        tagText = $(R.id.tv_club_member_tag);
        vipIcon = $(R.id.iv_vip_tag);
    }

    @Override
    public void setData(final ReadingClubMemberResponse.ClubMember member) {
        nameText.setText(member.nickName);
        // identifyFlag "1" hides the VIP icon and uses the plain name color, and "2" shows the
        // icon with an accent color. Any other value leaves the icon and color as they were.
        if("1".equals(member.identifyFlag)){
            vipIcon.setVisibility(View.GONE);
            nameText.setTextColor(Color.parseColor("#333333"));
        }else if("2".equals(member.identifyFlag)){
            vipIcon.setVisibility(View.VISIBLE);
            nameText.setTextColor(Color.parseColor("#EA7033"));
        }
        tagText.setText(member.identifyName);
        // The tag is shown only when identifyName has text.
        if(StringUtils.isEmpty(member.identifyName)){
            tagText.setVisibility(View.GONE);
        }else{
            tagText.setVisibility(View.VISIBLE);
        }

        GlideImageLoader.display(member.headPic, headImage);

        // In manage mode the button always reads as remove, whatever the follow state.
        if(isManageMode){
            actionButton.setText("移除");
            actionButton.setBackgroundResource(R.drawable.shape_14_storke_999999);
            actionButton.setTextColor(Color.parseColor("#999999"));
        }else{
            // Status "1" or "2" counts as already followed, drawn in a grey outline. Any other
            // status shows the filled follow button.
            if(member.userFocusStatus.equals("1") || member.userFocusStatus.equals("2"))
            {
                actionButton.setText("已关注");
                actionButton.setBackgroundResource(R.drawable.shape_14_storke_999999);
                actionButton.setTextColor(Color.parseColor("#999999"));
            }else {
                actionButton.setText("关注");
                actionButton.setBackgroundResource(R.drawable.shape_14_full_3cbebe);
                actionButton.setTextColor(Color.parseColor("#ffffff"));
            }
        }
        if(currentUserId.equals(member.userid)) {
            // INVISIBLE rather than GONE keeps the button's space, so the user's own row lines up
            // with the others.
            actionButton.setVisibility(View.INVISIBLE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }
        // With no listener the button gets no click handler at all.
        if(itemClickListener != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete receives getDataPosition and follow receives getAdapterPosition; in
                    // this adapter library the first leaves out header views and the second counts
                    // them.
                    if (isManageMode)
                        itemClickListener.onClickDelete(getDataPosition(), member);
                    else
                        itemClickListener.onClickFouce(getAdapterPosition(), member);

                }
            });
        }

    }

    /**
     * Member row callbacks; the int argument is the row position given at tap time.
     */
    public interface ItemClickListener {
        void onClickFouce(int device, ReadingClubMemberResponse.ClubMember member);

        void onClickDelete(int device, ReadingClubMemberResponse.ClubMember member);

        void onClickHandOver(int device, ReadingClubMemberResponse.ClubMember member);
    }
}
