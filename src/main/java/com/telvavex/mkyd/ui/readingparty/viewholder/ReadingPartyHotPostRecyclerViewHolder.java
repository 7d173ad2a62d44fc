/*
 * Binds one hot-post row: the club name, the post title and an optional thumbnail taken from the
 * first of the post's images. A divider line is drawn above every row except the first.
 */
package com.telvavex.mkyd.ui.readingparty.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.Utils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.HotPostResponse;

/**
 * 精彩发言
 */
public class ReadingPartyHotPostRecyclerViewHolder extends BaseViewHolder<HotPostResponse.HotPostListEntity> {

    ImageView clubIcon;
    TextView clubNameText;
    TextView titleText;
    View dividerView;
    public ReadingPartyHotPostRecyclerViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_reading_party_recycler_hot_post);
        titleText = $(R.id.t_club_title);
        clubNameText = $(R.id.t_club_name);
        clubIcon = $(R.id.img_club_icon);
        dividerView = $(R.id.v_line);
    }

    @Override
    public void setData(HotPostResponse.HotPostListEntity data) {
        // getAdapterPosition counts the adapter's own position, so only the row at index 0 loses
        // its top divider.
        if (getAdapterPosition() == 0) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        // An empty clubName or postTitle leaves the earlier text in place.
        if(!TextUtils.isEmpty(data.clubName)) {
            clubNameText.setText(data.clubName);
        }
        if (!TextUtils.isEmpty(data.postImg)) {
            clubIcon.setVisibility(View.VISIBLE);
            // postImg holds paths separated by '|'. A value made only of separators, such as "||",
            // splits to an empty array because trailing empty strings are dropped, and the icon is
            // then hidden. Otherwise the first path loads as a rounded bitmap, with GIF paths
            // first passed through Utils.replaceGIFtoPNG.
            String[] ss = data.postImg.split("[|]");
            if(ss.length != 0) {
                String s = ss[0];
                if (Utils.isGif(s)) {
                    s = Utils.replaceGIFtoPNG(s);
                }
                GlideImageLoader.loadRoundDefaultCornorImageAsBitmap(s, clubIcon);
            } else {
                clubIcon.setVisibility(View.GONE);
            }
        } else {
            clubIcon.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(data.postTitle)) {
            titleText.setText(data.postTitle);
        }

    }

}
