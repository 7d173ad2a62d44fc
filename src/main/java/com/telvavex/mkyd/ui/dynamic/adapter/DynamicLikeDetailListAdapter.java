/*
 * Binds the users who liked a post into rows, each with an avatar carrying verified and VIP
 * decorations, a nickname, a sex icon and a follow state button. The row whose userid matches the
 * signed-in user stored in SPConfig hides the follow button. Taps on the follow area and the
 * avatar are registered as child clicks, so a child click listener set on the adapter from outside
 * handles them.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicLikeUserListResponse;

/**
 * 点赞详情列表适配器
 */
public class DynamicLikeDetailListAdapter extends BaseContainerRecyclerAdapter<DynamicLikeUserListResponse.UserInfoListEntity, BaseViewHolder> {
    /**
     * Only the row layout is given here; the data arrives later through the base adapter.
     */
    public DynamicLikeDetailListAdapter(Context mContext) {
        super(mContext, R.layout.item_dynamic_like_detail_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicLikeUserListResponse.UserInfoListEntity userInfoEntity) {
        TextView tNickName= (TextView) baseViewHolder.getView(R.id.t_nickname);
        CommonHeaderView commonHeaderView= (CommonHeaderView) baseViewHolder.getView(R.id.common_head);
        GlideImageLoader.loadImageToCircleHeader(userInfoEntity.headPic,commonHeaderView.getImgHead());
        //是否认证
        if ("1".equals(userInfoEntity.identifyFlag)) {
            commonHeaderView.setIsIdentify(0);
        } else {
            commonHeaderView.setIsIdentify(1);
        }
        //是否VIP
        if ("1".equals(userInfoEntity.vipFlag)) {
            commonHeaderView.setIsVip(1, userInfoEntity.headFrame);
        } else {
            commonHeaderView.setIsVip(0, userInfoEntity.headFrame);
        }
        tNickName.setText(userInfoEntity.nickName);

        LinearLayout llState = (LinearLayout) baseViewHolder.getView(R.id.ll_state);
        ImageView imgState = (ImageView) baseViewHolder.getView(R.id.img_state);
        TextView tState = (TextView) baseViewHolder.getView(R.id.t_state);
        // This compares against the userid saved in SPConfig, so a user who liked their own post
        // sees no follow button on their row.
        if (userInfoEntity.userid.equals(SPConfig.getUserInfo(mContext, "userid"))){
            llState.setVisibility(View.GONE);
        }else {
            llState.setVisibility(View.VISIBLE);
            // For userFocusStatus, "0" shows the icon, selects the area and shows white "关注" text.
            // "1" and "2" hide the icon, clear the selection and use grey text reading "已关注" or
            // "互相关注". Other values only make the area visible.
            if (!TextUtils.isEmpty(userInfoEntity.userFocusStatus)) {
                switch (userInfoEntity.userFocusStatus) {
                    case "0":
                        imgState.setVisibility(View.VISIBLE);
                        llState.setSelected(true);
                        tState.setText("关注");
                        tState.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case "1":
                        imgState.setVisibility(View.GONE);
                        llState.setSelected(false);
                        tState.setText("已关注");
                        tState.setTextColor(getContext().getResources().getColor(R.color.color_text3));
                        break;
                    case "2":
                        imgState.setVisibility(View.GONE);
                        tState.setText("互相关注");
                        tState.setTextColor(getContext().getResources().getColor(R.color.color_text3));
                        llState.setSelected(false);
                        break;
                }

            }
        }

        ImageView ivSex= (ImageView) baseViewHolder.getView(R.id.iv_sex_tag);
        // A sex value of "1" shows the men icon, and any other value, including null, shows the
        // women icon.
        if ("1".equals(userInfoEntity.sex)) {
            ivSex.setImageResource(R.drawable.image_men_sex);
        } else {
            ivSex.setImageResource(R.drawable.image_women_sex);
        }
        // These are registered on every bind so that recycled holders keep both child clicks.
        baseViewHolder.addOnClickListener(R.id.ll_state);
        baseViewHolder.addOnClickListener(R.id.img_head);
    }
}
