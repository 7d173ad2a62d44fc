/*
 * Shows one subscribed book as a cover and name in a grid where three covers share the screen
 * width. Each bind recomputes the cover size: the width is the screen width less 80dp, divided by
 * 3, and the height keeps a 90 by 130 ratio.
 */
package com.telvavex.mkyd.ui.dynamic.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class PublishHotBookViewHolder extends BaseViewHolder<BookSubscribeListResponse.ListEntity> {
    ImageView bookImage; // 书图片
    TextView bookNameText; // 书名

    // 编辑动态 书图片
    public PublishHotBookViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_publish_my_book);
        // 布局样式
        bookImage = $(R.id.img_book);
        bookNameText = $(R.id.t_book_name);
    }

    public void setData(BookSubscribeListResponse.ListEntity entity) {
        // An empty name leaves the text from the previous bind on a recycled row.
        if (!TextUtils.isEmpty(entity.getBookname())) { // 设置书的名字
            bookNameText.setText(entity.getBookname());
        }

        // Example: a 1080px screen at 3x density gives (1080 - 240) / 3 = 280px wide, and 280 *
        // 130 / 90 = 404px tall after integer division.
        int imgWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80)) / 3; // 设置宽度
        int imgHeight = imgWidth * 130 / 90; // 设置高度
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(imgWidth,imgHeight );
        bookImage.setLayoutParams(imgParams);
        GlideImageLoader.display(entity.getCoverimg(), bookImage);
    }
}
