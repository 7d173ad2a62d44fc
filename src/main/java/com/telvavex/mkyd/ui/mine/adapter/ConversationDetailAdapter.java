/*
 * Each comment row is a ConversationDetailViewHolder that shares the single click listener stored
 * at construction, so the owner screen handles clicks for every row in one place.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.mine.viewholder.ConversationDetailViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationCommentResponse;

/**
 * Comments of one conversation.
 */
public class ConversationDetailAdapter extends RecyclerArrayAdapter<ConversationCommentResponse.ListEntity> {
    private ConversationDetailViewHolder.ConversationDetailClickListener listener;

    public ConversationDetailAdapter(Context context, ConversationDetailViewHolder.ConversationDetailClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every comment uses the same holder regardless of position.
        return new ConversationDetailViewHolder(parent, listener);
    }
}
