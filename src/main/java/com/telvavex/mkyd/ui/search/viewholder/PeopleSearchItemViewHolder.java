/*
 * Binds one hot-search entry to a row, choosing the icon by the entry's type string and
 * highlighting entries whose isSpecial is 1.
 */
package com.telvavex.mkyd.ui.search.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotListResponse;

public class PeopleSearchItemViewHolder extends BaseViewHolder<SearchHotListResponse.ListEntity> {
    ImageView imgIcon;
    TextView title;
    public PeopleSearchItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_people_search);
        imgIcon=$(R.id.img_icon);
        title=$(R.id.t_title);
    }

    @Override
    public void setData(SearchHotListResponse.ListEntity data) {
        // Types "1" to "4" choose the book, topic, user and read-club icons, and isSpecial 1
        // selects the main variant. For example, type "2" with isSpecial 1 shows
        // icon_search_topic_main. Any other type leaves whatever icon the reused row last showed.
        switch (data.type){
            case "1":
                //图书 1
                imgIcon.setImageResource(data.isSpecial==1?R.drawable.icon_search_book_main: R.drawable.icon_search_book);
                break;
            case "2":
                //话题 2
                imgIcon.setImageResource(data.isSpecial==1?R.drawable.icon_search_topic_main:R.drawable.icon_search_topic);
                break;
            case "3":
                //用户
                imgIcon.setImageResource(data.isSpecial==1? R.drawable.icon_search_user_main : R.drawable.icon_search_user);
                break;
            case "4":
                //书友会
                imgIcon.setImageResource(data.isSpecial==1?R.drawable.icon_dynamic_club_main:R.drawable.icon_dynamic_club_black);
                break;
        }
        // The title colour follows the same flag: color_main_tone for isSpecial 1 and color_text2
        // otherwise.
        title.setTextColor(data.isSpecial==1?getContext().getResources().getColor(R.color.color_main_tone):getContext().getResources().getColor(R.color.color_text2));
        title.setText(data.name);
    }

}
