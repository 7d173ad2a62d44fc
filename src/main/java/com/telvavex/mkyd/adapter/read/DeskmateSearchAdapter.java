package com.telvavex.mkyd.adapter.read;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.read.viewholder.DeskmateSearchHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;

/**
 * 搜索书籍: the found books, with the text of the search field highlighted in each row.
 */
public class DeskmateSearchAdapter extends RecyclerArrayAdapter<SearchBookResponse.ListEntity> {

    private final EditText searchInput;
    private final DeskmateSearchHolder.OnInviteClickListener clickListener;

    public DeskmateSearchAdapter(Context context, EditText searchInput, DeskmateSearchHolder.OnInviteClickListener clickListener) {
        super(context);
        this.searchInput = searchInput;
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeskmateSearchHolder(parent, searchInput, clickListener);
    }
}
