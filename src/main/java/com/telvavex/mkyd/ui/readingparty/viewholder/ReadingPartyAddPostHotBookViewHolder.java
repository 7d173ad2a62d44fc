/*
 * Binds one tile of the recommended-book list, using the same picker layout as the add-post book
 * tile. Data position 0 is always a search entry, and every later position shows the book's cover
 * and name.
 */
package com.telvavex.mkyd.ui.readingparty.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

/**
 * 推荐书籍
 */
public class ReadingPartyAddPostHotBookViewHolder extends BaseViewHolder<BookSubscribeListResponse.ListEntity> {
    TextView bookNameText;
    BookImageView bookCover;
    ImageView searchIcon;
    ShadowLayout shadowLayout;

    public ReadingPartyAddPostHotBookViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_reading_party_add_post_book);
        bookNameText = $(R.id.t_book_name);
        bookCover = $(R.id.img_book_cover);
        searchIcon = $(R.id.img_search);
        shadowLayout = $(R.id.img_shadow);
    }

    @Override
    public void setData(BookSubscribeListResponse.ListEntity data) {

        // Position 0 ignores its data: a transparent shadow, the search icon instead of a cover,
        // and the search prompt in the lighter color.
        if (getDataPosition() == 0) {//搜索图标
            shadowLayout.reDraw(getContext().getResources().getColor(R.color.translate));
            searchIcon.setVisibility(View.VISIBLE);
            bookCover.setVisibility(View.GONE);
            bookNameText.setText("搜索书籍");
            bookNameText.setTextColor(getContext().getResources().getColor(R.color.color_text3));
        } else {
            // The shadow color and the visibility of both views are set again here, so a reused
            // holder that last showed the search entry comes back correct.
            shadowLayout.reDraw(getContext().getResources().getColor(R.color.black_10));
            searchIcon.setVisibility(View.GONE);
            bookCover.setVisibility(View.VISIBLE);
            // An empty cover path or book name leaves the previous image or text in place.
            if (!TextUtils.isEmpty(data.getCoverimg())) {
                GlideImageLoader.display(data.getCoverimg(), bookCover);
            }
            if (!TextUtils.isEmpty(data.getBookname())) {
                bookNameText.setText(data.getBookname());
            }
            // Resets the name color that the search entry changed.
            bookNameText.setTextColor(getContext().getResources().getColor(R.color.color_text2));
        }
    }
}
