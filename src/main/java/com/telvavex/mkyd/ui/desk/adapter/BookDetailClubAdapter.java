/*
 * Lists book clubs on a book-detail screen. Each row shows the club logo and name. A tap on any
 * row is passed to ClubIntentUtils with that club's id and position.
 */
package com.telvavex.mkyd.ui.desk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.ClubIntentUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookClubResponse;

public class BookDetailClubAdapter extends BaseContainerRecyclerAdapter<BookClubResponse.ListEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public BookDetailClubAdapter(Context context){
        super(context, R.layout.item_book_detail_club);
        // Registers the adapter itself as the click listener, so every row tap reaches
        // onItemClick.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookClubResponse.ListEntity item) {
        ImageView bookImageView = (ImageView) helper.getView(R.id.img_club_icon);
        TextView nameTextView = (TextView) helper.getView(R.id.t_club_name);
        GlideImageLoader.loadDynamicRoundDefaultCornerImage(item.clubLogo, bookImageView);
        nameTextView.setText(item.clubName);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped club from the adapter that dispatched the click. That adapter is this
        // one, so its data list lines up with position.
        BookClubResponse.ListEntity item = ((BookDetailClubAdapter)adapter).getData().get(position);
        ClubIntentUtils.startIntentToClub(getContext(), item.clubid, position, 0);
    }
}
