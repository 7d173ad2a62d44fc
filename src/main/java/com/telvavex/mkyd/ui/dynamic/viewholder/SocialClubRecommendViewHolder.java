/*
 * Shows a feed card that holds a horizontal strip of recommended clubs, with a "more" link. The
 * constructor sets up the strip's layout and spacing once. Each bind then swaps in a new adapter
 * over the entry's recClubCardList. Tapping the more area opens the club main screen through
 * ARouter.
 */
package com.telvavex.mkyd.ui.dynamic.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicClubRecommendAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

public class SocialClubRecommendViewHolder extends BaseViewHolder<DynamicListResponse.ListEntity> implements View.OnClickListener {
    RecyclerView recyclerClub;
    LinearLayout moreClubLayout;
    public SocialClubRecommendViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_dynamic_club_recommend);
        recyclerClub=$(R.id.recycler_club_recommend);
        moreClubLayout=$(R.id.ll_more_club);
        // The layout manager and spacing decoration are added here and not in setData. Repeated
        // binds of a recycled holder would otherwise stack extra 6dp decorations on every pass.
        recyclerClub.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        SpaceDecoration space = new SpaceDecoration(SizeUtils.dp2px(6));
        recyclerClub.addItemDecoration(space);
        moreClubLayout.setOnClickListener(this);
    }

    @Override
    public void setData(DynamicListResponse.ListEntity data) {

        // The whole club list is serialized to JSON for the log on every bind, so large lists cost
        // extra work each time the card scrolls in.
        LogUtils.i("dynamicRecommend","data.recClubCardList.toJson="+new Gson().toJson(data.recClubCardList));
        // A fresh adapter is built per bind, so the strip always reflects the current entry's list
        // and never reuses the previous one.
        recyclerClub.setAdapter(new DynamicClubRecommendAdapter(getContext(),data.recClubCardList));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_more_club:
                // Only the more-club layout registers this listener, so this is the only case that
                // can arrive.
                ARouter.getInstance().build("/app/activity/circleMain").navigation();
                break;
        }
    }
}
