/*
 * Each system-notification row is a NotificationViewHolder that reports its taps to the single
 * ItemClick passed at construction.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.mine.viewholder.NotificationViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.NotificationResponse;

/**
 * System notifications.
 */
public class NotificationAdapter extends RecyclerArrayAdapter<NotificationResponse.ListEntity> {
    private NotificationViewHolder.ItemClick listener;

    public NotificationAdapter(Context context, NotificationViewHolder.ItemClick listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is unused, so every notification gets the same holder and listener.
        return new NotificationViewHolder(parent, listener);
    }
}
