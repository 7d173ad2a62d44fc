/*
 * Lists the clubs of one category and builds every row as a BookshortagehortageHolder that
 * forwards taps to the listener given here.
 */
package com.dravitro.mochareader.ui.read.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dravitro.mochareader.ui.read.viewholder.BookshortagehortageHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryClubClassfyListResponse;

/**
 * 一类读友会的列表，每行一个 BookshortagehortageHolder
 */
public class BookShortageAdapter extends RecyclerArrayAdapter<QueryClubClassfyListResponse.ClassfyListEntity> {

    /**
     * Handed to each new holder; when it is null, rows ignore taps.
     */
    private BookshortagehortageHolder.OnBookShortageListener listener;

    public BookShortageAdapter(Context context, BookshortagehortageHolder.OnBookShortageListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Ignores viewType: every row uses the same holder and shares the one listener.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookshortagehortageHolder(parent, listener);
    }
}
