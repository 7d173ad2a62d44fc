/*
 * Adapts a list of ranking entries, building each row as a RankingHolder. Each holder gets the
 * click listener and the type value captured at construction.
 */
package com.dravitro.mochareader.ui.bookstore.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dravitro.mochareader.ui.bookstore.viewholder.RankingHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookListResponse;

/**
 * @Description: 排行榜列表
 */
public class RankingAdapter extends RecyclerArrayAdapter<QueryBookListResponse.ListEntity> {

    private RankingHolder.OnRankingClickListener rankingClickListener;
    /**
     * type is stored as given and only forwarded to each holder; this class does not read it
     * itself.
     */
    private int type;

    public RankingAdapter(Context context, RankingHolder.OnRankingClickListener rankingClickListener, int type) {
        super(context);
        this.rankingClickListener = rankingClickListener;
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankingHolder(parent, rankingClickListener, type);
    }
}
