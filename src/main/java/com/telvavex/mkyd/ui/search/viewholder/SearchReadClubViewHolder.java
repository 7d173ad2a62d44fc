/*
 * Binds a read-club search result to a row and reports taps on its join button to a listener given
 * at construction. The button's look follows postType: a non-empty value shows the joined state,
 * and an empty one shows the join prompt. The listener gets the entry and the row's adapter
 * position as it is at the moment of the tap.
 */
package com.telvavex.mkyd.ui.search.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchReadClubResponse;

public class SearchReadClubViewHolder extends BaseViewHolder<SearchReadClubResponse.ListEntity> {
    ImageView imgIcon;
    public TextView t_title;
    TextView clubTypeView;
    TextView clubLevelView;
    TextView descView;
    TextView stateView;

    /**
     * May be null; taps are then ignored.
     */
    onJoinExitClubClickListener clickListener;

    public SearchReadClubViewHolder(ViewGroup parent, onJoinExitClubClickListener clickListener) {
        super(parent, R.layout.item_reading_party);
        imgIcon=$(R.id.img_icon);
        t_title=$(R.id.t_title);
        clubTypeView=$(R.id.t_club_type);
        clubLevelView=$(R.id.t_club_level);
        descView=$(R.id.t_desc);
        stateView=$(R.id.t_state);
        this.clickListener=clickListener;
    }

    @Override
    public void setData(final SearchReadClubResponse.ListEntity data) {
        if (!TextUtils.isEmpty(data.clubName)){
            t_title.setText(data.clubName);
        }else {
            t_title.setText("");
        }
        // An empty level or type name leaves the text the reused row last showed, while an empty
        // name or description is cleared.
        if (!TextUtils.isEmpty(data.clubLevel)){
            clubLevelView.setText(data.clubLevel);
        }
        if (!TextUtils.isEmpty(data.clubTypeName)){
            clubTypeView.setText(data.clubTypeName);
        }
        // For example, postType "1" shows "已加入" in color_text2 on border_comment_bg, while null or
        // "" shows "+ 加入" in white on border_fans_true_5dcaad_50.
        if (!TextUtils.isEmpty(data.postType)){
            stateView.setText("已加入");
            stateView.setTextColor(getContext().getResources().getColor(R.color.color_text2));
            stateView.setBackgroundResource(R.drawable.border_comment_bg);
        }else {
            stateView.setText("+ 加入");
            stateView.setTextColor(Color.WHITE);
            stateView.setBackgroundResource(R.drawable.border_fans_true_5dcaad_50);
        }
        if (!TextUtils.isEmpty(data.clubDesc)){
            descView.setText(data.clubDesc);
        }else {
            descView.setText("");
        }
        GlideImageLoader.loadRoundDefaultCornorImage(data.clubLogo,imgIcon);
        // A new listener is set on every bind so the tap refers to this bind's data. The position
        // is read when tapped, so it stays current if rows have moved since binding.
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null)
                    clickListener.joinExitClick(data,getAdapterPosition());
            }
        });
    }


    /**
     * Receives the tapped entry and its adapter position. setData only draws the button, so
     * updating it afterwards is left to the implementer.
     */
    public interface onJoinExitClubClickListener{
        void joinExitClick(SearchReadClubResponse.ListEntity data, int position);
    }
}
