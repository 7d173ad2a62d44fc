/*
 * Shows one of the user's subscribed books as a cover and name in a three-column grid. It uses the
 * same row layout and sizing as the hot-book holder, but with a BookImageView cover loaded through
 * loadBookIcon.
 */
package com.telvavex.mkyd.ui.dynamic.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class PublishSearchMyBookViewHolder extends BaseViewHolder<BookSubscribeListResponse.ListEntity> {
    BookImageView bookImage;
    TextView bookNameText;

    public PublishSearchMyBookViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_publish_my_book);
        bookImage = $(R.id.img_book);
        bookNameText = $(R.id.t_book_name);
    }

    public void setData(BookSubscribeListResponse.ListEntity entity) {

        if (!TextUtils.isEmpty(entity.getBookname())) {
            bookNameText.setText(entity.getBookname());
        }

        // The width is a third of the screen less 80dp, and the height is the width times 130 over
        // 90 with integer division. Example: a width of 300px gives a height of 433px.
        int imgWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80)) / 3;
        int imgHeight = imgWidth * 130 / 90;
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
        bookImage.setLayoutParams(imgParams);
        GlideImageLoader.loadBookIcon(entity.getCoverimg(), bookImage);
    }
}
