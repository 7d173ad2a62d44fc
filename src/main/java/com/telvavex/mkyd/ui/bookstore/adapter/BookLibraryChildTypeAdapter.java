/*
 * Array adapter over child tag entries; every item, whatever its viewType, gets a
 * BookLibraryChildTypeViewHolder built with the tagPrefix fixed at construction.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.bookstore.viewholder.BookLibraryChildTypeViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBannerAndTypeResponse;

/**
 * The child tags of a bookstore tag, five to a row.
 */
public class BookLibraryChildTypeAdapter extends RecyclerArrayAdapter<BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.LibraryChildTagListEntity> {
    /**
     * Prefix handed unchanged to every view holder this adapter creates.
     */
    private final String tagPrefix;

    public BookLibraryChildTypeAdapter(Context context, String tagPrefix) {
        super(context);
        this.tagPrefix = tagPrefix;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item uses the same holder type.
        return new BookLibraryChildTypeViewHolder(parent, tagPrefix);
    }
}
