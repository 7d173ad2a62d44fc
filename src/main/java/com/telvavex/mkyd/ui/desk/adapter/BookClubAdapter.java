/*
 * Fills a book-club row (item_book_circle) from a BookClubResponse.ListEntity: logo, member count,
 * level, name, type tag and up to two free-form tags. The tags come from one '|'-separated string.
 * Every branch sets the visibility of both tag views, so a recycled row never keeps a tag from an
 * earlier club.
 */
package com.telvavex.mkyd.ui.desk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookClubResponse;

public class BookClubAdapter extends BaseContainerRecyclerAdapter<BookClubResponse.ListEntity, BaseViewHolder> {
    public BookClubAdapter(Context  context) {
        super(context, R.layout.item_book_circle);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookClubResponse.ListEntity item) {
        GlideImageLoader.loadRoundDefaultCornorImage(item.clubLogo, (ImageView) helper.getView(R.id.image_club));
        // The count is shown with the suffix 人 appended, so a memberNum of 12 displays as 12人.
        helper.setText(R.id.t_club_member, item.memberNum+"人");
        helper.setText(R.id.t_club_level, item.clubLevel);
        helper.setText(R.id.t_club_name, item.clubName);
        helper.setText(R.id.t_club_class_tag, item.clubTypeName);
        TextView tag1 = helper.getView(R.id.t_club_tag);
        TextView tag2 = helper.getView(R.id.t_club_tag2);
        String str = item.tags;
        // A null or empty tags string hides both tag views.
        if(TextUtils.isEmpty(str)){
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
        }else{
            // The character class makes '|' literal. "a|b|c" gives three parts, and only a and b
            // are shown. A string such as "|" or "||" splits to a zero-length array because
            // trailing empty strings are dropped, so it takes the hide-both branch.
            String[] tags = str.split("[|]");
            if(tags.length == 0){
                tag1.setVisibility(View.GONE);
                tag2.setVisibility(View.GONE);
            }else if(tags.length == 1){
                tag1.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.GONE);
                tag1.setText(tags[0]);
            }else if(tags.length >= 2){
                tag1.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.VISIBLE);
                tag1.setText(tags[0]);
                tag2.setText(tags[1]);
            }
        }
    }
}
