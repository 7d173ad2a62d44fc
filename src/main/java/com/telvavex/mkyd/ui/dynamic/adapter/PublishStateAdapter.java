/*
 * Array adapter of plain strings, each one a visibility choice. The selected choice, fixed at
 * construction, is handed to every PublishStateViewHolder so each row is drawn against it. Because
 * selectedState is final, showing another selection needs a new adapter.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.dynamic.viewholder.PublishStateViewHolder;


/**
 * Who may see a new dynamic; the selected choice is marked.
 */
public class PublishStateAdapter extends RecyclerArrayAdapter<String> {
    private final String selectedState;

    public PublishStateAdapter(Context context, String selectedState) {
        super(context);
        this.selectedState = selectedState;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PublishStateViewHolder(parent, selectedState);
    }
}
