/*
 * Binds each activity entry: club logo, level and name, the activity image with a height derived
 * from screen width, and the formatted join count. It also rebuilds a row of overlapping
 * participant avatars on every bind.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseActivityResponse;

public class ChooseActivityAdapter extends BaseContainerRecyclerAdapter<ChooseActivityResponse.ListEntity, BaseViewHolder> {
    public ChooseActivityAdapter(Context context) {
        super(context, R.layout.item_choose_activity);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseActivityResponse.ListEntity listEntity) {
        //俱乐部信息
        ImageView imgClubLogo = (ImageView) holder.getView(R.id.imgClubLogo);
        GlideImageLoader.loadRoundImage(listEntity.clubLogo, imgClubLogo);
        holder.setText(R.id.tClubLevel,listEntity.clubLevel);
        holder.setText(R.id.tClubName,listEntity.clubName);

        // 活动信息
        ImageView img_activity_icon = (ImageView) holder.getView(R.id.img_activity_icon);
        GlideImageLoader.display(listEntity.activityImg, img_activity_icon);
        // Multiplying before dividing keeps precision in integer math, since 128 / 335 alone would
        // be 0. Example: a 1080 px screen at density 3 gives (1080 - 192) * 128 / 335 = 339 px.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(64)) * 128 / 335;// 图片高度设置
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) img_activity_icon.getLayoutParams();
        imgParams.height = width;
        holder.setText(R.id.t_join_num, Utils.formatLongNum2TenThousand(listEntity.joinNum));
        // Old avatars are removed in both branches because a reused row still holds the children
        // added for its previous entry.
        if(null==listEntity.userList || listEntity.userList.size()==0){
            ((LinearLayout) holder.getView(R.id.ll_join)).removeAllViews();

        }else {
            LinearLayout llJoinUsersView = (LinearLayout) holder.getView(R.id.ll_join);
            llJoinUsersView.removeAllViews();
            int userNumLength = listEntity.userList.size();
            // Draws one avatar per user with no upper limit, unlike ChooseBookListAdapter, which
            // stops at five.
            for (int i = 0; i < userNumLength; i++) {
                CircleImageView imageView = new CircleImageView(getContext());
                imageView.setBorderColor(getContext().getResources().getColor(R.color.white));
                imageView.setBorderWidth(SizeUtils.dp2px(1));
                GlideImageLoader.loadImageToCircleHeader(listEntity.userList.get(i).headPic, imageView);
                LinearLayout.LayoutParams userItemParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                // Every avatar except the last gets a -8 dp right margin, so the 20 dp circles
                // overlap by 8 dp. n avatars span 12n + 8 dp, e.g. 44 dp for three.
                if (i != userNumLength - 1) {
                    userItemParams.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                }
                imageView.setLayoutParams(userItemParams);
                llJoinUsersView.addView(imageView);
            }
        }
    }
}
