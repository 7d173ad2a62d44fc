/*
 * Lists reading-club search results through the EasyRecyclerView array adapter. Each row is a
 * SearchReadClubViewHolder that receives the join/exit listener given to the constructor. After
 * the superclass bind, the club name in t_title is set again with the keyword from setKeyWords
 * highlighted through getKeyWordSpan.
 */
package com.telvavex.mkyd.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dravitro.baselibrary.util.SpanUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.search.viewholder.SearchReadClubViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchReadClubResponse;

/**
 *描述:阅读同好会适配器
 */
public class SearchReadClubAdapter extends RecyclerArrayAdapter<SearchReadClubResponse.ListEntity> {
    private String keyWords;
    /**
     * Passed unchanged to every holder created here; this adapter does not call it.
     */
    SearchReadClubViewHolder.onJoinExitClubClickListener joinExitClubListener;
    public SearchReadClubAdapter(Context context,SearchReadClubViewHolder.onJoinExitClubClickListener joinExitClubListener) {
        super(context);
        this.joinExitClubListener=joinExitClubListener;
    }

    /**
     * Read during each bind, so only rows bound after this call pick up the new keyword.
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchReadClubViewHolder(parent,joinExitClubListener);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Runs before the highlight so the spanned title is the last value written.
        super.OnBindViewHolder(holder, position);
        if (holder instanceof SearchReadClubViewHolder) {
            try {
                // With a null or empty keyword, the title from the superclass bind stays
                // unhighlighted.
                if (!TextUtils.isEmpty(keyWords)) {
                    ((SearchReadClubViewHolder) holder).t_title.setText(SpanUtils.getKeyWordSpan(getContext().getResources()
                            .getColor(R.color.color_main_tone), getAllData().get(position).clubName, keyWords));

                }
            } catch (Exception e) {
                // A failed lookup or span build is printed, and the bind finishes without the
                // highlight.
                e.printStackTrace();
            }
        }
    }


}
