/*
 * Turns a list of the author's other works into rows, creating a BookOtherWorksViewHolder for
 * each; binding an item to its row is left to that holder and the base adapter.
 */
package com.telvavex.mkyd.ui.desk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.desk.viewholder.BookOtherWorksViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;

/**
 * The author's other works, one row each.
 */
public class BookOtherWorksAdapter extends RecyclerArrayAdapter<QueryBookDetailResponse.AuthorWorksEntity> {

    public BookOtherWorksAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookOtherWorksViewHolder(parent);
    }
}
