/*
 * Shows one hot book as a cover image with its name beneath. The cover size is worked out from the
 * screen width so that three covers fit across a row.
 */
package com.dravitro.mochareader.ui.dynamic.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.HotBooksResponse;

public class PublishHotBookViewHolder extends BaseViewHolder<HotBooksResponse.ListEntity> {
    ImageView coverImage;
    TextView bookNameText;

    public PublishHotBookViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_publish_my_book);
        coverImage = $(R.id.img_book);
        bookNameText = $(R.id.t_book_name);
    }

    @Override
    public void setData(HotBooksResponse.ListEntity data) {
        // An empty name leaves the text view unchanged.
        if (TextUtils.isEmpty(data.getBookName()) == false)
            bookNameText.setText(data.getBookName());

        // Three covers share the screen width minus 80dp. On a 1080px screen at density 3, this
        // gives (1080 - 240) / 3 = 280px.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80)) / 3;
        // Keeps a 90:130 width-to-height ratio. Continuing the example, 280 * 130 / 90 = 404px
        // after integer division.
        int height = width * 130 / 90 ;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width , height);
        coverImage.setLayoutParams(params);
        GlideImageLoader.display(data.getCoverimg(), coverImage);
    }
}
