/*
 * Renders one reading club search result as a list row: the constructor inflates
 * item_reading_party and looks up five views once, and setData fills the name, member count,
 * description, logo and a state badge each time the row is bound to an entry.
 */
package com.dravitro.mochareader.ui.search.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchReadClubResponse;

public class SearchReadClubViewHolder extends BaseViewHolder<SearchReadClubResponse.ListEntity> {
    ImageView img_icon;
    public TextView t_title;
    TextView t_people_num;
    TextView t_club_desc;
    TextView t_state;
    public SearchReadClubViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_reading_party);
        img_icon = $(R.id.img_icon);
        t_title = $(R.id.t_title);
        t_people_num = $(R.id.t_people_num);
        // The description field is bound to the layout id t_desc.
        t_club_desc = $(R.id.t_desc);
        t_state = $(R.id.t_state);
    }

    @Override
    public void setData(SearchReadClubResponse.ListEntity listEntity) {
        if(!TextUtils.isEmpty(listEntity.clubName)) {
            t_title.setText(listEntity.clubName);
        }else {
            // Cleared explicitly because recycled rows would otherwise keep the previous club's
            // name.
            t_title.setText("");
        }

        // The member count is formatted by Utils.DecimalNumber2Sort and then suffixed with "读友".
        t_people_num.setText(Utils.DecimalNumber2Sort(listEntity.memberNum)+"读友");

        // The badge shows only for postType "1" or "20"; null, empty or any other value hides it.
        // The isEmpty test keeps the first equals call off a null postType, while "20".equals is
        // null-safe on its own.
        if((!TextUtils.isEmpty(listEntity.postType) && listEntity.postType.equals("1"))||"20".equals(listEntity.postType)){
            t_state.setVisibility(View.VISIBLE);
        }else {
            t_state.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(listEntity.clubDesc)) {
            t_club_desc.setText(listEntity.clubDesc);
        }else {
            t_club_desc.setText("");
        }
        GlideImageLoader.display(listEntity.clubLogo,img_icon);
    }
}
