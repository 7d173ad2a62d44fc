/*
 * Binds one invitation row in a recycler list: nickname, Glide-loaded avatar, signature, a VIP
 * badge and an invite button. The button's background and enabled state follow the entry's
 * isInvite flag. Taps go to the listener with the row's current adapter position.
 */
package com.telvavex.mkyd.ui.read.viewholder;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;

public class DeskmateInviteHolder extends BaseViewHolder<FocusBookResponse.FocusListEntity> {
    private RelativeLayout headLayout;
    private CircleImageView headImage;
    private ImageView vipTag;
    private TextView nickNameView;
    private TextView introView;
    private TextView inviteButton;
    /**
     * May be null; the invite button then gets no click handler.
     */
    private OnInviteClickListener clickListener;

    public DeskmateInviteHolder(ViewGroup itemView, OnInviteClickListener clickListener) {
        // Views are looked up once here and reused on every bind.
        super(itemView, R.layout.apdater_deskmate_invite_item);
        this.clickListener = clickListener;

        headLayout = (RelativeLayout) $(R.id.rl_head);
        headImage = (CircleImageView) $(R.id.civ_head);
        vipTag = (ImageView) $(R.id.iv_vip_tag);
        nickNameView = (TextView) $(R.id.tv_nick_Name);
        introView = (TextView) $(R.id.tv_intro);
        inviteButton = (TextView) $(R.id.tv_invite);
    }

    /**
     * The annotation matches View.setBackground, which needs API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setData(final FocusBookResponse.FocusListEntity data) {
        super.setData(data);
        nickNameView.setText(data.nickName);
        GlideImageLoader.display(data.headPic,headImage);
        introView.setText(data.signature);
        // Both branches set the background and the enabled state, because holders are recycled and
        // a row reused from an invited entry must not keep the disabled look.
        if(data.isInvite){
            inviteButton.setBackground(getContext().getResources().
                    getDrawable(R.drawable.shape_deskmate_invited_bg));
            inviteButton.setEnabled(false);
        }else{
            inviteButton.setBackground(getContext().getResources().
                    getDrawable(R.drawable.shape_deskmate_invite_bg));
            inviteButton.setEnabled(true);
        }
        // A vipLevel of 1 or more shows the badge; 0 or below hides it with GONE so it takes no
        // space.
        if(data.vipLevel >= 1){
            vipTag.setVisibility(View.VISIBLE);
        }else{
            vipTag.setVisibility(View.GONE);
        }
        if(clickListener != null) {
            // A new listener is set on each bind. getAdapterPosition is read at tap time, so the
            // position reflects the row's place when tapped, not when bound.
            inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onInviteClick(view,getAdapterPosition());
                }
            });
        }
    }

    public interface OnInviteClickListener{
        void onInviteClick(View view,int position);
    }
}
