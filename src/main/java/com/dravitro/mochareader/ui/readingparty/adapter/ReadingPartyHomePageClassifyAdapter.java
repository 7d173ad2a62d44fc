/*
 * Shows club categories as fixed-width tiles with a name and an icon. Each tile is one fifth of
 * the screen width, so five fit in a row, and its root is registered as a child-click target.
 */
package com.dravitro.mochareader.ui.readingparty.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.mochareader.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClubListResponse;

public class ReadingPartyHomePageClassifyAdapter extends BaseQuickAdapter<QueryBookClubListResponse.ClubMapBean.ClubTypeListBean, BaseViewHolder> {

    public ReadingPartyHomePageClassifyAdapter() {
        super(R.layout.item_reading_party_home_page_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryBookClubListResponse.ClubMapBean.ClubTypeListBean item) {
        // Integer division drops any remainder. For example, 1080px gives 216px per tile, and
        // 1082px also gives 216px.
        int width = ScreenUtils.getScreenWidth() / 5;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        ((LinearLayout) helper.getView(R.id.ll_root)).setLayoutParams(lp);
        helper.addOnClickListener(R.id.ll_root);

        helper.setText(R.id.classify_tv_name, item.getClubTypeName());
        GlideImageLoader.display(item.getClubTypeIcon(),
                (ImageView) helper.getView(R.id.classify_iv_icon));
    }


}
