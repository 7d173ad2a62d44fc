/*
 * Renders one book search result as a list row: the constructor inflates item_search_book and
 * looks up its four views once, and setData refills them each time the row is bound to a new
 * entry.
 */
package com.dravitro.mochareader.ui.search.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;

/**
 * Binds one book search result to item_search_book. Text fields are set when the value is
 * non-empty; a null or empty value clears the TextView.
 */
public class SearchBookViewHolder extends BaseViewHolder<SearchBookResponse.ListEntity> {
    public ImageView img_book;
    public TextView t_book_name;
    public TextView t_writer;
    public TextView t_description;
    /**
     * The fields are public, so the adapter or its owner can reach the views directly, for example
     * to attach listeners.
     */
    public SearchBookViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_search_book);
        img_book = $(R.id.img_book);
        t_book_name = $(R.id.t_book_name);
        t_writer = $(R.id.t_writer);
        t_description = $(R.id.t_description);
    }

    @Override
    public void setData(SearchBookResponse.ListEntity listEntity) {
        if(!TextUtils.isEmpty(listEntity.bookName)) {
            t_book_name.setText(listEntity.bookName);
        } else {
            // Rows are recycled, so the empty branch must write "" explicitly; skipping it would
            // leave the previous book's text on screen.
            t_book_name.setText("");
        }
        // The cover URL is passed to GlideImageLoader without the emptiness check used for the
        // text fields.
        GlideImageLoader.display(listEntity.coverImg,img_book);

        if(!TextUtils.isEmpty(listEntity.author)) {
            t_writer.setText(listEntity.author);
        } else {
            t_writer.setText("");
        }

        if(!TextUtils.isEmpty(listEntity.desc)) {
            t_description.setText(listEntity.desc);
        } else {
            t_description.setText("");
        }
    }
}
