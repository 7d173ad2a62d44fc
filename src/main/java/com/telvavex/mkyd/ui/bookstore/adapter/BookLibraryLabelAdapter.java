/*
 * Binds book rows for one section of a library page, with name, description, cover and tag. Each
 * row is registered with an optional visibility tracker, using a tag built from the page, category
 * and section ids plus the book's id, position and subscribeType.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

/**
 * Has no click handling of its own; it only binds views and registers them for visibility.
 */
public class BookLibraryLabelAdapter extends BaseContainerRecyclerAdapter<BookLibraryBookEntity, BaseViewHolder> {

    private BaseRealVisibleUtil visibleUtil;
    private int index;
    private String pageId;
    private String categoryId;
    private String sectionId;

    public BookLibraryLabelAdapter(Context context, BaseRealVisibleUtil visibleUtil, String pageId, String categoryId, String sectionId, List<BookLibraryBookEntity> data, int index) {
        super(context, R.layout.item_book_library_tag_small3_book, data);
        this.visibleUtil = visibleUtil;
        this.index = index;
        this.pageId = pageId;
        this.categoryId = categoryId;
        this.sectionId = sectionId;
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, BookLibraryBookEntity item) {
        // The format is
        // blMain_<pageId>_<categoryId>_<sectionId>,b_<bookid>-<position>-<subscribeType>. There is
        // no header here, so the raw adapter position is used. Example: page 1, category 2,
        // section 3, book 40 at position 0, subscribeType 1 gives blMain_1_2_3,b_40-0-1.
        helper.itemView.setTag("blMain_" + pageId + "_" + categoryId + "_" + sectionId + "," + "b_" + item.bookid + "-" + helper.getAdapterPosition() + "-" + item.subscribeType);
        if (visibleUtil != null) {
            visibleUtil.registerView(helper.itemView);
        }
        if (!TextUtils.isEmpty(item.bookName)) {
            helper.setText(R.id.t_book_name, item.bookName);
        }
        // Unlike the name, desc and tag are set even when empty.
        helper.setText(R.id.t_book_desc, item.desc);
        BookImageView img = helper.getView(R.id.img_book);
        GlideImageLoader.loadBookIcon(item.coverImg, img);
        helper.setText(R.id.t_book_tag, item.tag);
    }
}
