/*
 * Binds original-ranking book entries into a fixed row layout with cover, name, author, type, vote
 * and subscription counts, word count, and a rank badge image for the first twenty positions. Each
 * row is tagged with the book id, position and subscribe type and registered with realVisibleUtil.
 * A click reports the event under blOriginRank and opens DeskBookDetailsActivity with the book id.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

/**
 * 原创榜适配器
 */
public class OriginRankAdapter extends BaseContainerRecyclerAdapter<BookListEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{
    /**
     * Required: convert calls registerView on it without a null check.
     */
    private BaseRealVisibleUtil realVisibleUtil;
    public OriginRankAdapter(Context context,BaseRealVisibleUtil realVisibleUtil) {
        super(context, R.layout.adapter_origin_rank_item);
        this.realVisibleUtil = realVisibleUtil;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BookListEntity item) {
        // Example: book "7" at position 4 with subscribeType 1 gives "blOriginRank,b_7-4-1".
        helper.itemView.setTag("blOriginRank,b_" + item.getBookid() + "-" + helper.getAdapterPosition() + "-" + item.getSubscribeType());
        realVisibleUtil.registerView(helper.itemView);
        ImageView imageView = (ImageView) helper.getView(R.id.iv_covering);
        GlideImageLoader.loadBookIcon(item.getCoverImg(), imageView);
        helper.setText(R.id.tv_book_name, item.getBookName());
        helper.setText(R.id.tv_author, item.getAuthor());
        helper.setText(R.id.tv_type, item.getTypeName());
        // Vote and subscription counts go through TextUtil.formatThousand, not the ten-thousand
        // formatter used by the other ranking adapter.
        helper.setText(R.id.tv_1, TextUtil.formatThousand(Long.valueOf(item.getTotalVotes())) + "票");
        helper.setText(R.id.tv_2, TextUtil.formatThousand(Long.valueOf(item.getTotalSubscribes()))+"订阅");
        helper.setText(R.id.tv_3, TextUtil.totalWords(item.getTotalWords()));
        // The badge is a drawable found by name: position 0 loads "ranking_1" and position 19
        // loads "ranking_20"; from position 20 on it is hidden.
        if (helper.getAdapterPosition()<20){
            helper.setGone(R.id.tv_ranking,true);
            helper.setImageResource(R.id.tv_ranking,getResId("ranking_"+(helper.getAdapterPosition()+1)));
        }else{
            helper.setGone(R.id.tv_ranking,false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The report key is the fixed string blOriginRank, with the position as a string and the
        // book id prefixed by b_.
        ReportShareEventUtils.reportcclick(getContext(), "blOriginRank", String.valueOf(position), "b_" + mData.get(position).getBookid(), mData.get(position).getSubscribeType(), null);
        Intent intent = new Intent(getContext(), DeskBookDetailsActivity.class);
        intent.putExtra("enterway", "libraryRankListEnterBookDetail");
        intent.putExtra("bookid", mData.get(position).getBookid());
        getContext().startActivity(intent);
    }

    /**
     * getIdentifier returns 0 when no drawable has the given name.
     */
    public int getResId(String name) {
        return mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
    }
}
