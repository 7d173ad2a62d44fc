/*
 * Builds every row from the type string and click callback fixed at construction, so one adapter
 * instance serves exactly one kind of notification list, and all its rows share them.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.mine.viewholder.MyNotificationViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyNotificationResponse;

/**
 * Notification list; every row is a MyNotificationViewHolder of the list's type.
 */
public class MyNotificationAdapter extends RecyclerArrayAdapter<MyNotificationResponse.ListEntity> {
    private String type;
    private MyNotificationViewHolder.NotificationItemClick itemClick;

    public MyNotificationAdapter(Context context, String type, MyNotificationViewHolder.NotificationItemClick itemClick) {
        super(context);
        this.type = type;
        this.itemClick = itemClick;
    }

    /**
     * viewType is ignored; the type string, not the view type, tells the holder how to present the
     * row.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyNotificationViewHolder(parent, type, itemClick);
    }
}
