/*
 * Binds one book cell inside a category block of the book library, and registers the cell for
 * real-visibility tracking.
 */
package com.telvavex.mkyd.ui.bookstore.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryCategoryListResponse;

public class BookLibraryCategoryViewHolder extends BaseViewHolder<BookLibraryBookEntity>{
    private String blockKey;
    ImageView coverImage = $(R.id.img_book);
    TextView bookNameView = $(R.id.t_book_name);
    TextView authorView=$(R.id.t_book_author);
    TextView freeTagView=$(R.id.t_free_tag);
    private BookLibraryCategoryListResponse.CategorylistEntity categoryEntity;
    private BaseRealVisibleUtil realVisibleUtil;
    private RealVisibleInterface.OnRealVisibleListener realVisibleListener;
    public BookLibraryCategoryViewHolder(ViewGroup parent, String blockKey, BookLibraryCategoryListResponse.CategorylistEntity categoryEntity, BaseRealVisibleUtil realVisibleUtil, RealVisibleInterface.OnRealVisibleListener realVisibleListener) {
        super(parent, R.layout.item_book_library_tag_samll_book);
        this.blockKey = blockKey;
        this.categoryEntity = categoryEntity;
        this.realVisibleUtil = realVisibleUtil;
        this.realVisibleListener = realVisibleListener;
    }

    @Override
    public void setData(BookLibraryBookEntity data) {
        // The tag joins the block key, category id, book id, data position and subscribe type. For
        // example, block "hot", category "3", book "88", position 2 and type "1" give
        // "blBlock_hot_3,b_88-2-1". It is set before registerView so the tracker sees the tag for
        // this bind.
        itemView.setTag("blBlock_" + blockKey + "_" + categoryEntity.categoryid + ",b_" + data.bookid + "-" + getDataPosition()+"-"+data.subscribeType);
        realVisibleUtil.registerView(itemView);

        // The free badge shows only when feeFlag is exactly "1". Any other value, including null,
        // hides it.
        freeTagView.setVisibility("1".equals(data.feeFlag)? View.VISIBLE:View.GONE);
        // An empty cover, name or author skips the update, so that view keeps whatever it showed
        // when it was last bound.
        if (!TextUtils.isEmpty(data.coverImg))
            GlideImageLoader.loadBookIcon(data.coverImg,coverImage );
        if(!TextUtils.isEmpty(data.bookName))
            bookNameView.setText(data.bookName);
        if(!TextUtils.isEmpty(data.author))
        authorView.setText(data.author);
    }
}
