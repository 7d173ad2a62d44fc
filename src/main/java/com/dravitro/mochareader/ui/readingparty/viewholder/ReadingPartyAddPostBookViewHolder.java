/*
 * Grid cell for choosing a subscribed book while composing a post. Data position 0 is always an
 * "add book" tile drawn from a local icon. Every later position shows the bound book's cover and
 * name.
 */
package com.dravitro.mochareader.ui.readingparty.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class ReadingPartyAddPostBookViewHolder extends BaseViewHolder<BookSubscribeListResponse.ListEntity> {
    TextView bookNameText;
    ImageView coverImage;

    public ReadingPartyAddPostBookViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_reading_party_add_post_book);
        bookNameText = $(R.id.t_book_name);
        coverImage = $(R.id.img_book_cover);
    }

    @Override
    public void setData(BookSubscribeListResponse.ListEntity item) {
        // At position 0 the bound item is ignored entirely, so the first entry of the data list is
        // never displayed as a book.
        if(getDataPosition() == 0){
            GlideImageLoader.loadLocalImage(R.drawable.icon_publish_add, coverImage);
            bookNameText.setText("添加书籍");
            bookNameText.setTextColor(getContext().getResources().getColor(R.color.text_99));
        }else {
            // An empty cover or name is skipped, which can leave values from an earlier item on a
            // recycled cell. The name colour, however, is reset on every bind, so a former "add"
            // cell does not stay grey.
            if(!TextUtils.isEmpty(item.getCoverimg())){
                GlideImageLoader.display(item.getCoverimg(), coverImage);
            }
            if(!TextUtils.isEmpty(item.getBookname())){
                bookNameText.setText(item.getBookname());
            }
            bookNameText.setTextColor(getContext().getResources().getColor(R.color.text_66));
        }
    }
}
