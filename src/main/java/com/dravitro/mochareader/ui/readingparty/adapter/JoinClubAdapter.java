/*
 * Hands out JoinClubHolder rows for a list of clubs the user has joined. One listener is given
 * once to the adapter, and each new holder receives it.
 */
package com.dravitro.mochareader.ui.readingparty.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dravitro.mochareader.ui.readingparty.viewholder.JoinClubHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

public class JoinClubAdapter extends RecyclerArrayAdapter<QueryminejoinclublistResponse.JoinClubListEntity> {

    private JoinClubHolder.OnJoinClubListener joinClubListener;

    public JoinClubAdapter(Context context, JoinClubHolder.OnJoinClubListener joinClubListener) {
        super(context);
        this.joinClubListener = joinClubListener;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, of any view type, shares the single listener given in the constructor.
        return new JoinClubHolder(parent, joinClubListener);
    }
}
