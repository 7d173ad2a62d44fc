/*
 * Recycler row that shows one liked book as a cover with its title, sized so that three covers fit
 * across the screen.
 */
package com.dravitro.mochareader.ui.readingparty.viewholder;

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

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

public class BookClubStoreHolder extends BaseViewHolder<QueryLikeBooksResponse.ListEntity> {
    ImageView bookImage;
    TextView bookNameText;


    public BookClubStoreHolder(ViewGroup parent) {
        super(parent, R.layout.item_publish_my_book);
        bookImage = $(R.id.img_book);
        bookNameText = $(R.id.t_book_name);

    }

    @Override
    public void setData(QueryLikeBooksResponse.ListEntity item) {

        // The title is set only when it is non-empty, so a recycled row keeps its previous title
        // if the new one is blank.
        if(!TextUtils.isEmpty(item.getBookName())){
            bookNameText.setText(item.getBookName());
        }
        // Screen width minus 80dp is split into three columns, and the height keeps a 90:130
        // ratio. Example: a 1080px screen at 3x density gives (1080-240)/3 = 280 wide and
        // 280*130/90 = 404 high, after integer division.
        int width = (ScreenUtils.getScreenWidth()-SizeUtils.dp2px(80))/3 ;
        int height = width * 130/90;
        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(width, height);
        bookImage.setLayoutParams(cp);
        GlideImageLoader.display(item.getCoverImg(), bookImage);

    }
}
