/*
 * Binds one followed-person entry into a list row and forwards taps on the follow-state button and
 * the avatar to a host listener. The constructor looks up the child views once; setData then fills
 * them on each bind, resetting the name, signature and avatar so a recycled row does not keep
 * values from an earlier entry. Taps report the adapter position read at click time, and the head
 * tap also passes the bound entity.
 */
package com.telvavex.mkyd.ui.mine.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusPeopleResponse;

/**
 * Row for one followed person. It reuses the follower row layout, so the description view holds
 * the signature.
 */
public class FocusPeopleViewHolder extends BaseViewHolder<FocusPeopleResponse.FocusListEntity> {
    private CircleImageView headImage;
    private ImageView vipImage;
    private TextView nameText;
    private TextView signatureText;
    private LinearLayout stateLayout;
    private TextView stateText;
    private ImageView stateImage;
    FocusPeopleClickListener clickListener;

    public FocusPeopleViewHolder(ViewGroup parent, FocusPeopleClickListener listener) {
        // The ids looked up below must exist in this shared layout, since the follower row uses
        // the same file.
        super(parent, R.layout.item_my_fans);
        this.clickListener = listener;

        headImage = $(R.id.img_head);
        vipImage = $(R.id.img_vip);
        nameText = $(R.id.t_name);
        signatureText = $(R.id.t_description);
        stateLayout = $(R.id.ll_state);
        stateText = $(R.id.t_state);
        stateImage = $(R.id.img_state);
    }

    @Override
    public void setData(FocusPeopleResponse.FocusListEntity focusListEntity) {
        if (!TextUtils.isEmpty(focusListEntity.headPic)) {
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.iv_visitor_men);
            GlideImageLoader.display(focusListEntity.headPic, headImage);
        } else {
            // Clearing first cancels any pending load from an earlier bind of this recycled view,
            // so it cannot overwrite the default image afterwards.
            Glide.with(getContext()).clear(headImage);
            headImage.setImageResource(R.drawable.iv_visitor_men);
        }
        if (!TextUtils.isEmpty(focusListEntity.nickName)) {
            nameText.setText(focusListEntity.nickName);
        } else {
            // The explicit empty text clears a name left from the entity this recycled row showed
            // before.
            nameText.setText("");
        }
        if (!TextUtils.isEmpty(focusListEntity.signature)) {
            signatureText.setText(focusListEntity.signature);
        } else {
            signatureText.setText("");
        }
        // Only a positive vipLevel shows the VIP badge.
        if (focusListEntity.vipLevel > 0) {
            vipImage.setVisibility(View.VISIBLE);
        } else {
            vipImage.setVisibility(View.GONE);
        }
        // eachFlag must be non-null. "1" shows a plain followed state and "2" shows mutual; the
        // button background is kept from the layout.
        if (focusListEntity.eachFlag.equals("1")) {
            // For any eachFlag other than "1" or "2", the icon and label stay as the previous bind
            // left them.
            stateImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_fans_focus));
            stateText.setText("已关注");
        } else if (focusListEntity.eachFlag.equals("2")) {
            stateImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_fans_each));
            stateText.setText("互相关注");
        }
        // A new listener is set on every bind, so each tap acts on the entity bound last.
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap asks to unfollow, whatever eachFlag is. The listener must be non-null.
                clickListener.cancelFocusClick(getAdapterPosition());
            }
        });

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The head tap has no null check either, so a null listener fails here too.
                clickListener.headClick(getAdapterPosition(), focusListEntity);
            }
        });
    }

    /**
     * Positions are adapter positions read at tap time.
     */
    public interface FocusPeopleClickListener {
        /**
         * Only the position is passed, so the host must look up the entity in its own list.
         */
        void cancelFocusClick(int pos);

        void headClick(int pos, FocusPeopleResponse.FocusListEntity focusListEntity);
    }
}
