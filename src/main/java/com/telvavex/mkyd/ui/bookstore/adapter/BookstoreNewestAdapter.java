/*
 * Shows book rows with a plain BookstoreNewestHolder and adds exposure tagging on each bind. The
 * tag is rebuilt from the current item and position every time a holder is bound, so a recycled
 * view always carries the tag of the row it now shows.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.bookstore.viewholder.BookstoreNewestHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

/**
 * The books of one bookstore list. Each row is tagged "<scheme>,b_<bookid>-<position>-<subscribeType>"
 * and registered for the exposure report when a visibility util is given.
 */
public class BookstoreNewestAdapter extends RecyclerArrayAdapter<BookListEntity> {
    private final BaseRealVisibleUtil realVisibleUtil;
    private final String schemeName;

    public BookstoreNewestAdapter(Context context, BaseRealVisibleUtil realVisibleUtil, String schemeName) {
        super(context);
        this.realVisibleUtil = realVisibleUtil;
        this.schemeName = schemeName;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookstoreNewestHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        BookListEntity item = getItem(position);
        // For example, scheme "home", book id "123", position 4 and subscribe type "1" give
        // "home,b_123-4-1"; the position is the adapter position at bind time.
        holder.itemView.setTag(schemeName + ",b_" + item.getBookid() + "-" + position + "-" + item.getSubscribeType());
        // With a null util the tag is still set but the view is never registered.
        if (realVisibleUtil != null) {
            realVisibleUtil.registerView(holder.itemView);
        }
    }
}
