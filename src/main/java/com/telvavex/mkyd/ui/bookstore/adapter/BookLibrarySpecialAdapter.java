/*
 * Supplies the special-topic rows of a bookstore tag page. The adapter only keeps the visibility
 * util and source tag from its constructor and hands both to each BookLibrarySpecialViewHolder, so
 * every row reports to the same tracker under the same tag.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.bookstore.viewholder.BookLibrarySpecialViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.SpecialTopicListResponse;

/**
 * The special topics shown on a bookstore tag page.
 */
public class BookLibrarySpecialAdapter extends RecyclerArrayAdapter<SpecialTopicListResponse.BookSpecialListBean> {
    private final BaseRealVisibleUtil realVisibleUtil;
    private final String sourceTag;

    public BookLibrarySpecialAdapter(Context context, BaseRealVisibleUtil realVisibleUtil, String sourceTag) {
        super(context);
        this.realVisibleUtil = realVisibleUtil;
        this.sourceTag = sourceTag;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type for every view type; the adapter adds no binding of its own.
        return new BookLibrarySpecialViewHolder(parent, realVisibleUtil, sourceTag);
    }
}
