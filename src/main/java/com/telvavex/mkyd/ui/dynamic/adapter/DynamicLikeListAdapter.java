/*
 * Shows the users who liked a post as circular avatars, with the layout chosen by the size of the
 * whole list. With more than one user, only avatars are shown, each with a 16dp right margin. With
 * exactly one user, that user's nickname is shown. Taps on an avatar are registered as child
 * clicks.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SizeUtils;
import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

public class DynamicLikeListAdapter extends BaseQuickAdapter<DynamicListResponse.ListEntity.PraiseUserListEntity,BaseViewHolder> {


    public DynamicLikeListAdapter(@Nullable List<DynamicListResponse.ListEntity.PraiseUserListEntity> data) {
        super(R.layout.item_dynamic_like_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicListResponse.ListEntity.PraiseUserListEntity userListEntity) {
        CircleImageView imgHead = (CircleImageView) baseViewHolder.getView(R.id.img_head);
        TextView tNickname = (TextView) baseViewHolder.getView(R.id.t_nickname);
        GlideImageLoader.loadImageToCircleHeader(userListEntity.headPic,imgHead);
        baseViewHolder.addOnClickListener(R.id.img_head);
        // The test reads the size of the whole data list, not the item, so every row switches
        // between the two styles together when the list grows past one.
        if (getData().size() > 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgHead.getLayoutParams();
            params.setMargins(0, 0, SizeUtils.dp2px(16), 0);
            tNickname.setVisibility(View.GONE);
        } else {
            tNickname.setText(userListEntity.nickName);
            tNickname.setVisibility(View.VISIBLE);
        }
    }
}
