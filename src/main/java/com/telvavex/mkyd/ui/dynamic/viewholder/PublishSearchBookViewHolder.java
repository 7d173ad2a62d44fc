/*
 * Shows one book search result: cover, title, author and description. The cover is loaded on every
 * bind, but each text is set only when it is non-empty, so a recycled row can keep an older title,
 * author or description.
 */
package com.telvavex.mkyd.ui.dynamic.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;

public class PublishSearchBookViewHolder extends BaseViewHolder<SearchBookResponse.ListEntity> {
    ImageView bookImage;
    TextView bookNameText;
    TextView writerText;
    TextView descText;

    public PublishSearchBookViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_publish_search_book);
        bookImage = $(R.id.img_book);
        bookNameText = $(R.id.t_book_name);
        writerText = $(R.id.t_writer);
        descText = $(R.id.t_desc);
    }

    public void setData(SearchBookResponse.ListEntity entity) {
        if (!TextUtils.isEmpty(entity.bookName)) {
            bookNameText.setText(entity.bookName);
        }
        // Unlike the texts, the cover load is unconditional; coverImg goes to
        // GlideImageLoader.display even when it is empty.
        GlideImageLoader.display(entity.coverImg, bookImage);
        if (!TextUtils.isEmpty(entity.author)) {
            writerText.setText(entity.author);
        }
        if (!TextUtils.isEmpty(entity.desc)) {
            descText.setText(entity.desc);
        }

    }
}
