package com.telvavex.mkyd.adapter.read;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.read.viewholder.DeskmateInviteHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;

/**
 * 邀请同桌: the followed users, each with an invite button that goes to the click listener.
 */
public class DeskmateInviteAdapter extends RecyclerArrayAdapter<FocusBookResponse.FocusListEntity> {

    private final DeskmateInviteHolder.OnInviteClickListener clickListener;

    public DeskmateInviteAdapter(Context context, DeskmateInviteHolder.OnInviteClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeskmateInviteHolder(parent, clickListener);
    }
}
