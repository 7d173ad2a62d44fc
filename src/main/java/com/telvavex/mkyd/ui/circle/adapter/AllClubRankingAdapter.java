/*
 * Binds the club ranking list, one row per club, with the rank shown as a number. The first three
 * rows get coloured tag backgrounds and white text, and every other row has its background and
 * colour reset. The adapter registers itself as its own item click listener, so tapping any row
 * opens that club's page using the row's clubId.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.content.Context;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.ClubIntentUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.AllClubRankResponse;

public class AllClubRankingAdapter extends BaseContainerRecyclerAdapter<AllClubRankResponse.ListEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The layout resource is fixed here, so every row uses item_all_club_rank_list.
     */
    public AllClubRankingAdapter(Context context) {
        super(context,R.layout.item_all_club_rank_list);
        // Wiring the click listener in the constructor means no caller has to attach it.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllClubRankResponse.ListEntity item) {
        BoldTypeFaceNumberTextView tv_rank = helper.getView(R.id.t_rank);
        tv_rank.setText(String.valueOf(item.rank));
        // The colour is chosen by adapter position, not by item.rank, so the top three rows are
        // highlighted even if the rank values are different.
        if(helper.getAdapterPosition()==0){
            tv_rank.setBackgroundResource(R.drawable.icon_tag_red);
            tv_rank.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if(helper.getAdapterPosition()==1){
            tv_rank.setBackgroundResource(R.drawable.icon_tag_orange);
            tv_rank.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if(helper.getAdapterPosition()==2){
            tv_rank.setBackgroundResource(R.drawable.icon_tag_yellow);
            tv_rank.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            // Rows are recycled, so this branch must clear the background and text colour a
            // previous top-three row may have left behind.
            tv_rank.setBackground(null);
            tv_rank.setTextColor(mContext.getResources().getColor(R.color.color_text3));
        }

        helper.setText(R.id.t_club_name,item.clubName);
        helper.setText(R.id.t_club_level,item.clubLevel);
        // Member count and the second number both go through Utils.formatClubRankNum for display.
        helper.setText(R.id.t_member_num, Utils.formatClubRankNum(item.memberNum));
        helper.setText(R.id.t_num, Utils.formatClubRankNum(item.num));

    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the click callback and indexes getData() directly; the trailing
        // -1 and 0 are passed to ClubIntentUtils as they stand.
        ClubIntentUtils.startIntentToClub( getContext(),getData().get(position).clubId,-1,0);
    }
}
