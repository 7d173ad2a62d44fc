/*
 * Supplies the rows of a desk list query result to a list, creating one SpellDeskmateHolder per
 * row. The click listener and mateKey string given to the constructor are stored once and handed
 * unchanged to every holder, so all rows share them. All row binding happens in the holder, not
 * here.
 */
package com.dravitro.mochareader.adapter.read;

import android.content.Context;
import android.view.ViewGroup;

import com.dravitro.mochareader.ui.read.viewholder.SpellDeskmateHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;

public class SpellDeskmateAdapter extends RecyclerArrayAdapter<QueryDeskListResponse.ListEntity> {

    private SpellDeskmateHolder.OnSpellMateClickListener spellMateListener;
    private String mateKey;

    public SpellDeskmateAdapter(Context context,SpellDeskmateHolder.OnSpellMateClickListener spellMateListener, String mateKey) {
        super(context);
        this.spellMateListener = spellMateListener;
        this.mateKey = mateKey;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpellDeskmateHolder(parent, spellMateListener,mateKey);
    }

}
