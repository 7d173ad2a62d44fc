/*
 * Binds one recommended book row from a bookstore response: cover, title, author, description,
 * type name, and the vote and subscription totals. The constructor finds every view once, and
 * setData only copies values from the entity into them.
 */
package com.telvavex.mkyd.ui.readingparty.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.flowlayout.TagFlowLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

/**
 * 书店推荐 Item
 */
public class ReadingPartyDetailBookStoreViewHolder extends BaseViewHolder<QueryLikeBooksResponse.ListEntity> {
    private ImageView coverImage;
    private TextView bookNameText;
    private TextView voteText;
    private TextView typeNameText;
    private TextView descText;
    private TextView authorText;
    private TagFlowLayout tagLayout;
    private View dividerView;
    private TextView ticketText;

    private LayoutInflater inflater;

    public ReadingPartyDetailBookStoreViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.adapter_reading_party_detail_book_store_item);
        coverImage = (ImageView) $(R.id.iv_covering);
        bookNameText = (TextView) $(R.id.tv_book_name);
        voteText = (TextView) $(R.id.tv_vote);
        typeNameText = (TextView) $(R.id.tv_type_name);
        descText = (TextView) $(R.id.tv_book_desc);
        authorText = (TextView) $(R.id.tv_author);
        tagLayout = (TagFlowLayout) $(R.id.fl_tag);
        dividerView = $(R.id.view_dicider);
        // Shows the subscription count. voteText sits before it, so together they read as votes, a
        // separator, then subscriptions.
        ticketText = (TextView) $(R.id.tv_piao);

        inflater = LayoutInflater.from(getContext());
    }

    /**
     * 设置数据
     *
     * @param data
     */
    @Override
    public void setData(QueryLikeBooksResponse.ListEntity data) {
        authorText.setText(data.getAuthor());
        descText.setText(data.getDesc());
        bookNameText.setText(data.getBookName());
        GlideImageLoader.display(data.getCoverImg(), coverImage);
        // For totalVotes 12 this gives "12 票 | "; the trailing separator comes before ticketText,
        // which reads "30 订阅" for 30 subscriptions.
        voteText.setText(String.format("%1$s 票 | ", data.getTotalVotes()));
        ticketText.setText(data.getTotalSubscribes() + " 订阅");
        typeNameText.setText(data.getTypeName());
        // The type label is made visible on every bind, whatever the type name holds.
        typeNameText.setVisibility(View.VISIBLE);
    }
}
