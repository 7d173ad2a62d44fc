/*
 * Binds linked-club cards for a book folder: each card gets a shadow colour, the club name, the
 * logo and a member count with the 人 suffix, and its position decides which edge spacers are kept.
 */
package com.telvavex.mkyd.ui.booklist.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.shadow.ShadowView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;

public class BookFolderLinkClubAdapter extends BaseContainerRecyclerAdapter<BookFolderCoverResponse.LinkClub, BaseViewHolder> {
    public BookFolderLinkClubAdapter(Context context) {
        super(context, R.layout.item_book_link_club);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookFolderCoverResponse.LinkClub linkClub) {
        ShadowView shadowView = holder.getView(R.id.shadow);
        shadowView.setShadowColor(ContextCompat.getColor(mContext,R.color.black_12));
        holder.setText(R.id.tvClubName,linkClub.clubName);
        holder.setText(R.id.tvClubMembers,String.format("%s人",linkClub.memberNum));
        GlideImageLoader.display(linkClub.clubLogo, (ImageView) holder.getView(R.id.ivBookCover));
        // The spacer flags depend on position so that only the outer edges get padding. Row 0
        // passes true only for viewleft, the last row passes true only for viewRight, and middle
        // rows pass false for both. With a single item the first branch wins, so only viewleft
        // gets true.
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
}
