/*
 * Shows club activity cards whose image height is scaled from the screen width, in one of two
 * modes chosen at construction.
 */
package com.telvavex.mkyd.adapter.circle;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubActivitysResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class ClubActiCenterAdapter extends BaseQuickAdapter<ClubActivitysResponse.ClubActivity, BaseViewHolder> {
    /**
     * Display mode: 0, also the no-arg default, shows the share button, bottom counts and
     * imageUrl; any other value hides them and loads imgUrl.
     */
    private int type;

    public ClubActiCenterAdapter() {
        super(R.layout.item_active_center);
    }

    public ClubActiCenterAdapter(int type) {
        super(R.layout.item_active_center);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubActivitysResponse.ClubActivity item) {
        ImageView image = (ImageView) helper.getView(R.id.image);
        // Height keeps a 128:335 ratio to the screen width minus 20dp, e.g. 1080px at 3x density
        // gives (1080-60)*128/335 = 389px, since integer division truncates.
        int marginDp = (ScreenUtils.getScreenWidth()- SizeUtils.dp2px(20f)) * 128 / 335;
        FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, marginDp);
        image.setLayoutParams(ll);
        // Each mode sets both views' visibility itself, so recycled cards always show the current
        // mode.
        if (type == 0) {
            GlideImageLoader.loadRoundDefaultCornorImage(item.getImageUrl(), image);
            helper.addOnClickListener(R.id.ivShare);
            helper.setGone(R.id.ivShare, true);
            helper.setGone(R.id.RlBottom, true);
            helper.setText(R.id.tvJoinNum, String.format("%s人参与", StringUtils.formatNumEachThreeWithPoint(item.getJoinNum())));
            helper.setText(R.id.tvShareNum, String.format("%s次分享", StringUtils.formatNumEachThreeWithPoint(item.getShareNum())));
        } else {
            helper.setGone(R.id.ivShare, false);
            helper.setGone(R.id.RlBottom, false);
            GlideImageLoader.loadRoundDefaultCornorImage(item.getImgUrl(), image);
        }

    }
}
