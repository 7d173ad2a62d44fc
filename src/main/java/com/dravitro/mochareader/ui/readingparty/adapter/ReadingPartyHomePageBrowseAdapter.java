/*
 * Sizes each club item to two ninths of the usable screen width and places a square logo inside
 * it. Each item shows the club name and logo, and its root is registered for child clicks.
 */
package com.dravitro.mochareader.ui.readingparty.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.mochareader.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubInfoBean;

public class ReadingPartyHomePageBrowseAdapter extends BaseQuickAdapter<ClubInfoBean, BaseViewHolder> {
    public ReadingPartyHomePageBrowseAdapter() {
        super(R.layout.item_reading_party_home_page_browse);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubInfoBean item) {
        // The product is taken before the division to keep integer precision. For example, a
        // 1080px screen gives (1080 - 10) * 2 / 9 = 237px.
        int width = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(SizeUtils.px2dp(10)))) * 2 / 9;
        // The logo is about 38px narrower than its item, so in the example above it is about 237 -
        // 38 = 199px square.
        int imgw = width - SizeUtils.dp2px(SizeUtils.px2dp(38));
        RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams imgLp = new RelativeLayout.LayoutParams(imgw, imgw);
        RelativeLayout llRoot = helper.getView(R.id.rl_root);
        ImageView imageView = helper.getView(R.id.browse_reading_party_iv_photo);
        llRoot.setLayoutParams(relLp);
        imageView.setLayoutParams(imgLp);
        helper.setText(R.id.browse_reading_party_tv_name, item.getClubName());
        GlideImageLoader.loadRoundDefaultCornorImage(item.getClubLogo(), (ImageView) helper.getView(R.id.browse_reading_party_iv_photo));
        helper.addOnClickListener(R.id.rl_root);
    }
}
