/*
 * Sizes each item so that four fit across the screen, and places a square club logo inside it. The
 * first three positions show gold, silver and bronze style rank badges, and the rest hide the
 * badge. The item root is registered as a child-click target, so taps reach the adapter's child
 * click listener.
 */
package com.dravitro.mochareader.ui.readingparty.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.mochareader.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubInfoBean;

public class ReadingPartyHomePageActiveTodayAdapter extends BaseQuickAdapter<ClubInfoBean, BaseViewHolder> {
    public ReadingPartyHomePageActiveTodayAdapter() {
        super(R.layout.item_reading_party_home_page_active_today);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubInfoBean item) {
        // Four items share the screen width less 15dp. For example, a 1080px screen at density 3
        // gives (1080 - 45) / 4 = 258px per item.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(15)) / 4;
        // The logo is 15dp narrower than its item and square, so in the example above it is 258 -
        // 45 = 213px on each side.
        int imgw = width - SizeUtils.dp2px(15);
        RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams imgLp = new RelativeLayout.LayoutParams(imgw, imgw);
        // Turning 29px into dp and back gives roughly 29px, with possible rounding.
        imgLp.setMargins(0, SizeUtils.dp2px(SizeUtils.px2dp(29)), 0, 0);
        RelativeLayout llRoot = helper.getView(R.id.ll_root);
        ImageView imageView = helper.getView(R.id.reading_party_active_today_iv_photo);
        llRoot.setLayoutParams(relLp);
        imageView.setLayoutParams(imgLp);

        ImageView rankNo = helper.getView(R.id.reading_party_active_today_iv_rank_no);
        // The layout position decides the badge, so only the first three rows on screen show a
        // rank and all others are GONE.
        if (helper.getLayoutPosition() == 0) {
            rankNo.setVisibility(View.VISIBLE);
            rankNo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.grouprank_no1));
        } else if (helper.getLayoutPosition() == 1) {
            rankNo.setVisibility(View.VISIBLE);
            rankNo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.grouprank_no2));
        } else if (helper.getLayoutPosition() == 2) {
            rankNo.setVisibility(View.VISIBLE);
            rankNo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.grouprank_no3));
        } else {
            rankNo.setVisibility(View.GONE);
        }
        helper.setText(R.id.reading_party_active_today_tv_name, item.getClubName());
        GlideImageLoader.loadRoundDefaultCornorImage(item.getClubLogo(), (ImageView) helper.getView(R.id.reading_party_active_today_iv_photo));
        helper.addOnClickListener(R.id.ll_root);
    }
}
