/*
 * Feeds subscription list entries into a list whose rows are SubscribeReadHolder instances. The
 * read listener given to the constructor is stored once and passed to every holder this adapter
 * creates, so taps in any row reach the same callback.
 */
package com.dravitro.mochareader.adapter.desk;

import android.content.Context;
import android.view.ViewGroup;

import com.dravitro.mochareader.ui.desk.viewholder.SubscribeReadHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class SubscribeRead2Adapter extends RecyclerArrayAdapter<BookSubscribeListResponse.ListEntity> {


    private SubscribeReadHolder.OnSubscribeReadListener readListener;

    public SubscribeRead2Adapter(Context context,SubscribeReadHolder.OnSubscribeReadListener readListener) {
        super(context);
        this.readListener = readListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubscribeReadHolder(parent,readListener);
    }
}
