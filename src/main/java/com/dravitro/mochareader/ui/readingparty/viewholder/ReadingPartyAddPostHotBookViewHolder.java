/*
 * Same cell layout as the subscribed-book picker, bound to hot-book entries. Data position 0
 * becomes the "add book" tile, and every other position shows a cover and name.
 */
package com.dravitro.mochareader.ui.readingparty.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.HotBooksResponse;

public class ReadingPartyAddPostHotBookViewHolder extends BaseViewHolder<HotBooksResponse.ListEntity> {
    TextView bookNameText ;
    ImageView coverImage;

    public ReadingPartyAddPostHotBookViewHolder(ViewGroup parent) {
        super(parent,  R.layout.item_reading_party_add_post_book);
        bookNameText = $(R.id.t_book_name);
        coverImage = $(R.id.img_book_cover);
    }

    @Override
    public void setData(HotBooksResponse.ListEntity item) {
        // The item at data position 0 is never shown; that slot always draws the local add icon
        // and grey label.
        if(getDataPosition() == 0){
            GlideImageLoader.loadLocalImage(R.drawable.icon_publish_add, coverImage);
            bookNameText.setText("添加书籍");
            bookNameText.setTextColor(getContext().getResources().getColor(R.color.text_99));
        }else {
            // Blank covers or names keep whatever an earlier bind left on a recycled cell. Only
            // the text colour is always restored to the darker shade.
            if(!TextUtils.isEmpty(item.getCoverimg())){
                GlideImageLoader.display(item.getCoverimg(), coverImage);
            }
            if(!TextUtils.isEmpty(item.getBookName())){
                bookNameText.setText(item.getBookName());
            }
            bookNameText.setTextColor(getContext().getResources().getColor(R.color.text_66));
        }
    }
}
