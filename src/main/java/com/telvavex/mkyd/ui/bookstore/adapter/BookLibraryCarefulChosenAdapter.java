/*
 * Binds each book in a fixed row to the small-book layout, showing its cover, its name and a
 * subscriber count in which the keyword "订阅" is styled with the secondary text color. Every bound
 * row is tagged with a string built from the page, block and tag ids plus the book id, adapter
 * position and subscribeType, and is then registered with the optional BaseRealVisibleUtil.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

/**
 * 精挑细选里的书籍
 */
public class BookLibraryCarefulChosenAdapter extends BaseContainerRecyclerAdapter<BookLibraryBookEntity, BaseViewHolder> {
    private String blockId;
    private String tagId;
    private String pageId;
    private BaseRealVisibleUtil realVisibleUtil;
    private int sourceType;


    public BookLibraryCarefulChosenAdapter(Context context, BaseRealVisibleUtil realVisibleUtil, String pageId, String blockId, String tagId, List<BookLibraryBookEntity> data, int sourceType) {
        super(context, R.layout.item_book_library_tag_small2_book, data);
        this.sourceType = sourceType;
        this.realVisibleUtil = realVisibleUtil;
        this.pageId = pageId;
        this.blockId = blockId;
        this.tagId = tagId;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryBookEntity item) {
        // Tag example: pageId "p1", blockId "3" and tagId "7", with book 42 at position 0 and
        // subscribeType 1, give "blMain_p1_3_7,b_42-0-1"; the tag is rewritten on every bind
        // before the view is registered again.
        helper.itemView.setTag("blMain_" + pageId + "_" + blockId + "_" + tagId + ",b_" + item.bookid + "-" + helper.getAdapterPosition() + "-" + item.subscribeType);
        if (realVisibleUtil != null)
            realVisibleUtil.registerView(helper.itemView);
        if (!TextUtils.isEmpty(item.bookName))
            helper.setText(R.id.t_book_name, item.bookName);
        BookImageView img_book = helper.getView(R.id.img_book);
        GlideImageLoader.loadBookIcon(item.coverImg, img_book);

        // The count label is made visible on every bind, whatever its state was in a recycled
        // holder.
        helper.setVisible(R.id.t_match, true);

        String text = Utils.formatLongNum2TenThousand(item.totalSubscribes) + "订阅";

        // If building or setting the styled text throws, the exception is only printed and the
        // label keeps its previous text.
        try {
            helper.setText(R.id.t_match, SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), text, "订阅"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
