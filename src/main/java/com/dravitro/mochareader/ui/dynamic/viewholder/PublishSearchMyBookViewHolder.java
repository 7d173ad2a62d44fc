/*
 * Shows one of the user's subscribed books as a cover and a name, using the same layout and sizing
 * as the hot-book row.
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

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class PublishSearchMyBookViewHolder extends BaseViewHolder<BookSubscribeListResponse.ListEntity> {
    ImageView coverImage;
    TextView bookNameText;

    public PublishSearchMyBookViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_publish_my_book);
        coverImage = $(R.id.img_book);
        bookNameText = $(R.id.t_book_name);
    }

    @Override
    public void setData(BookSubscribeListResponse.ListEntity data) {
        // The name is set only when getBookname returns a non-empty string.
        if (TextUtils.isEmpty(data.getBookname()) == false)
            bookNameText.setText(data.getBookname());

        // Divides what is left after 80dp into three columns. A 720px screen at density 2 gives
        // (720 - 160) / 3 = 186px.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80)) / 3;
        // The height follows a 90:130 ratio, so a 186px width gives 186 * 130 / 90 = 268px.
        int height = width * 130 / 90 ;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width , height);
        coverImage.setLayoutParams(params);
        GlideImageLoader.display(data.getCoverimg(), coverImage);
    }
}
