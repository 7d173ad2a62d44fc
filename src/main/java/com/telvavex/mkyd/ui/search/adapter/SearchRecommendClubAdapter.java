/*
 * Shows recommended clubs as tiles with a logo and a name. The adapter is its own item click
 * listener: a tap first reports a search recommendation event with type "3" and the club id, then
 * opens that club.
 */
package com.telvavex.mkyd.ui.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.ClubIntentUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchRecommendResponse;

/**
 * 搜索推荐的阅读圈
 */
public class SearchRecommendClubAdapter extends BaseContainerRecyclerAdapter<SearchRecommendResponse.RecommendClubListEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public SearchRecommendClubAdapter(Context context) {
        super(context, R.layout.item_search_recommend_club);
        // Registers this adapter as the click handler, so taps reach onItemClick below.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchRecommendResponse.RecommendClubListEntity data) {
        ImageView clubIconView=holder.getView(R.id.img_club_icon);
        // The logo is loaded with rounded corners and the loader's default placeholder.
        GlideImageLoader.loadRoundDefaultCornorImage(data.clubLogo, clubIconView);
        // The club name passes through Utils.replaceStringEnd with 6 as its first argument before
        // display.
        holder.setText(R.id.t_club_name, Utils.replaceStringEnd(6,data.clubName));

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The event is reported before navigating. "3" is the type code sent here for clubs, while
        // the user adapter sends "2".
        ReportShareEventUtils.reportSearchRecommend(mContext,"3",getData().get(position).clubid);
        // Reads the club id again from the same position used for the report above.
        ClubIntentUtils.startIntentToClub(mContext,getData().get(position).clubid,-1,0);
    }
}
