/*
 * Binds one follower into a row inflated from item_my_fans: avatar, nickname, a VIP badge when
 * vipLevel is positive, and a follow button. The button's look and action depend on eachFlag. The
 * button and avatar forward taps to the FansClickListener given at construction, with the row's
 * adapter position.
 */
package com.telvavex.mkyd.ui.mine.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;

public class FansViewHolder extends BaseViewHolder<FansResponse.FansListEntity> {
    private CircleImageView headImage;
    private ImageView vipImage;
    private TextView nameText;
    private TextView descriptionText;
    private LinearLayout stateLayout;
    private TextView stateText;
    private ImageView stateImage;
    /**
     * Both click handlers call it without a null check, so a listener must be supplied.
     */
    FansClickListener clickListener;

    public FansViewHolder(ViewGroup parent, FansClickListener listener) {
        super(parent, R.layout.item_my_fans);
        this.clickListener = listener;
        headImage = $(R.id.img_head);
        vipImage = $(R.id.img_vip);
        nameText = $(R.id.t_name);
        descriptionText = $(R.id.t_description);
        stateLayout = $(R.id.ll_state);
        stateText = $(R.id.t_state);
        stateImage = $(R.id.img_state);
    }

    @Override
    public void setData(FansResponse.FansListEntity fansListEntity) {
        if (!TextUtils.isEmpty(fansListEntity.headPic)) {
            GlideImageLoader.display(fansListEntity.headPic, headImage);
        } else {
            Glide.with(getContext()).clear(headImage);
            headImage.setImageResource(R.drawable.iv_visitor_men);
        }
        if (!TextUtils.isEmpty(fansListEntity.nickName)) {
            nameText.setText(fansListEntity.nickName);
        } else {
            nameText.setText("");
        }
        // Zero or negative levels hide the badge; for example vipLevel 0 gives GONE and 2 gives
        // VISIBLE.
        if (fansListEntity.vipLevel > 0) {
            vipImage.setVisibility(View.VISIBLE);
        } else {
            vipImage.setVisibility(View.GONE);
        }
        // "1" styles the button with the add icon and follow label, and "2" with the mutual-follow
        // icon and label. Any other value leaves the button's background, icon and text as they
        // were.
        if (fansListEntity.eachFlag.equals("1")) {
            stateLayout.setBackgroundResource(R.drawable.border_fans_true_5dcaad_50);
            stateImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_fans_add));
            stateText.setText("关注");
        } else if (fansListEntity.eachFlag.equals("2")) {
            stateLayout.setBackgroundResource(R.drawable.border_fans_false_d0d3d7_50);
            stateImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_fans_each));
            stateText.setText("互相关注");
        }
        // The flag is read again at tap time, so the action follows the entity's current eachFlag:
        // "1" calls addFocusClick, "2" calls removeFocusClick, and any other value does nothing.
        // eachFlag must be non-null, since equals is called on it.
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fansListEntity.eachFlag.equals("1")) {
                    clickListener.addFocusClick(getAdapterPosition());
                } else if (fansListEntity.eachFlag.equals("2")) {
                    clickListener.removeFocusClick(getAdapterPosition());
                }
            }
        });

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.headClick(getAdapterPosition(), fansListEntity);
            }
        });
    }

    public interface FansClickListener {
        void addFocusClick(int pos);

        void removeFocusClick(int pos);

        void headClick(int pos, FansResponse.FansListEntity feedBackListEntity);
    }
}
