/*
 * Supplies the rows of a club member search list, a RecyclerArrayAdapter over
 * QueryClubUserResponse.ListBean items where each row is created by SearchMemberHolder.
 */
package com.telvavex.mkyd.ui.readingparty.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.telvavex.mkyd.ui.readingparty.viewholder.SearchMemberHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.QueryClubUserResponse;

/**
 * 搜索俱乐部成员的适配器
 */

public class SearchClubUserAdapter extends RecyclerArrayAdapter<QueryClubUserResponse.ListBean> {

    public SearchClubUserAdapter(Context context) {
        // Only the context is passed on, and this class holds no fields, so the search results are
        // loaded and held through the inherited list methods.
        super(context);
    }

    /**
     * Single view type. Each row is built and bound by SearchMemberHolder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchMemberHolder(parent);
    }
}
