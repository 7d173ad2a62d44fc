/*
 * Binds one BookListEntity into a row of the newest-books list. It fills in the description,
 * author, title and type, loads the cover through GlideImageLoader, and shows the subscriber count
 * and a word count shortened to units of ten thousand.
 */
package com.telvavex.mkyd.ui.bookstore.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

public class BookstoreNewestHolder extends BaseViewHolder<BookListEntity> {
    private TextView authorView ;
    private TextView nameView ;
    private ImageView coverView ;
    private TextView voteView ;
    private TextView descView ;
    private TextView typeView ;
    private TextView subscribeView ;

    public BookstoreNewestHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_newest_item);
        authorView = $(R.id.tv_author);
        nameView = $(R.id.tv_book_name);
        coverView = $(R.id.iv_covering);
        voteView = $(R.id.tv_vote);
        descView = $(R.id.tv_book_desc);
        typeView = $(R.id.tv_type_name);
        subscribeView = $(R.id.tv_suc);
    }

    @Override
    public void setData(final BookListEntity data) {
        descView.setText(data.getDesc());
        authorView.setText(data.getAuthor());
        nameView.setText(data.getBookName());
        GlideImageLoader.display(data.getCoverImg(),coverView);
        // The subscriber count ends in " | ", which separates it from the word count.
        subscribeView.setText(String.format("%1$s 订阅 | ",data.getTotalSubscribes()));
        // voteView receives this word count, not votes. For example, 8500 shows "8500字" and 123456
        // truncates to "12w字".
        long voteNum = data.getTotalWords();
        if (voteNum < 10000) {
            voteView.setText(voteNum + "字");
        } else {
            int vote = (int) voteNum / 10000;
            voteView.setText(vote + "w字");
        }
        typeView.setText(data.getTypeName());

    }
}
