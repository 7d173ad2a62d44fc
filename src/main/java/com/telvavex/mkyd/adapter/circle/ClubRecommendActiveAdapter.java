/*
 * Shows club activities as banner images sized to the screen width, each with a check icon that
 * reflects whether the activity is recommended.
 */
package com.telvavex.mkyd.adapter.circle;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubActivitysResponse;

public class ClubRecommendActiveAdapter extends BaseQuickAdapter<ClubActivitysResponse.ClubActivity, BaseViewHolder> {
    public ClubRecommendActiveAdapter() {
        super(R.layout.item_recom_active);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubActivitysResponse.ClubActivity item) {
        ImageView imageView = helper.getView(R.id.image);
        // Width is the screen width minus 50dp, and height keeps a 300:115 ratio; on a 1080px
        // screen at density 3, width = 1080 - 150 = 930 and height = 930 * 115 / 300 = 356 after
        // integer division. The layout params are rebuilt on every bind.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (width * 115 / 300));
        imageView.setLayoutParams(layoutParams);
        GlideImageLoader.loadRoundDefaultCornorImage(item.getImageUrl(), imageView);
        // Only isRecommend "2" shows the selected check; any other value, including null, shows
        // the unselected one.
        if ("2".equals(item.getIsRecommend()))
            helper.setImageResource(R.id.ivCheck, R.drawable.iv_check_pre);
        else
            helper.setImageResource(R.id.ivCheck, R.drawable.iv_check_nor);
    }
}
