/*
 * Binds linked-club cards that show a shadow, name, member count and logo, with edge spacers
 * chosen by position. Tapping a card opens that club through ClubIntentUtils.
 */
package com.telvavex.mkyd.ui.booklist.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.ClubIntentUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.shadow.ShadowView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;

public class BookMenuDetailLinkClubAdapter extends BaseQuickAdapter<BookFolderCoverResponse.LinkClub, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public BookMenuDetailLinkClubAdapter() {
        super(R.layout.item_book_link_club);
        // The adapter registers itself as the item-click listener, so taps reach onItemClick
        // below.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookFolderCoverResponse.LinkClub linkClub) {
        ShadowView shadowView = holder.getView(R.id.shadow);
        shadowView.setShadowColor(ContextCompat.getColor(mContext,R.color.black_12));
        holder.setText(R.id.tvClubName,linkClub.clubName);
        holder.setText(R.id.tvClubMembers,String.format("%s人",linkClub.memberNum));
        GlideImageLoader.display(linkClub.clubLogo, (ImageView) holder.getView(R.id.ivBookCover));
        // Row 0 passes true only for viewleft, the last row only for viewRight, and middle rows
        // pass false for both. A single item takes the first branch.
        if (holder.getAdapterPosition()==0){
            holder.setGone(R.id.viewleft,true);
            holder.setGone(R.id.viewRight,false);
        }else if (holder.getAdapterPosition()==getItemCount()-1){
            holder.setGone(R.id.viewleft,false);
            holder.setGone(R.id.viewRight,true);
        }else {
            holder.setGone(R.id.viewleft,false);
            holder.setGone(R.id.viewRight,false);
        }
    }

    @Override
    public void onItemClick(com.dravitro.baselibrary.adapter.BaseQuickAdapter adapter, View view, int i) {
        // Reads the club id at the clicked position and passes it to ClubIntentUtils along with
        // the fixed arguments -1 and 0.
        ClubIntentUtils.startIntentToClub(mContext,getData().get(i).clubid,-1,0);
    }
}
