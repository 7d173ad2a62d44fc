/*
 * Holds the options of a vote for an EasyRecyclerView list. Each row holder receives the click
 * callback and the adapter itself, so a holder can read isUserFinish while binding. setUserFinish
 * changes that shared flag and redraws every row.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.circle.viewholder.VoteDetailOptionViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailOptionsResponse;

/**
 * The options of a vote; once the user has voted (setUserFinish) rows show results instead of
 * check marks.
 */
public class VoteDetailOptionAdapter extends RecyclerArrayAdapter<VoteDetailOptionsResponse.OptionListEntity> {
    /**
     * This callback is passed unchanged to every holder the adapter creates.
     */
    private final VoteDetailOptionViewHolder.VoteDetailOptionClick optionClick;
    private boolean userFinish;

    public VoteDetailOptionAdapter(Context context, VoteDetailOptionViewHolder.VoteDetailOptionClick optionClick) {
        super(context);
        this.optionClick = optionClick;
    }

    public void setUserFinish(boolean userFinish) {
        this.userFinish = userFinish;
        // All rows are rebound, so holders that are already on screen pick up the new mode as
        // well.
        notifyDataSetChanged();
    }

    public boolean isUserFinish() {
        return userFinish;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder class.
        return new VoteDetailOptionViewHolder(parent, optionClick, this);
    }
}
