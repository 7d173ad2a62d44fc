/*
 * Adapter for the search screen's club results. Each row is built by SearchReadClubViewHolder;
 * after the normal binding, the title is rebuilt as a span that highlights the current keyword in
 * the main tone color.
 */
package com.dravitro.mochareader.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.ui.search.viewholder.SearchReadClubViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchReadClubResponse;

public class SearchReadClubAdapter extends RecyclerArrayAdapter<SearchReadClubResponse.ListEntity> {
    /**
     * Set by setKeyWords and read on every bind, so rows bound after a change use the newest
     * keyword.
     */
    private String keyWords;

    public SearchReadClubAdapter(Context context) {
        super(context);
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchReadClubViewHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        if (holder instanceof SearchReadClubViewHolder) {
            try {
                // With an empty or null keyword, the title keeps the text from the super binding.
                // Any exception while building the span is printed, and the row stays as already
                // bound.
                if (!TextUtils.isEmpty(keyWords)){
                    ((SearchReadClubViewHolder) holder).t_title.setText(SpanUtils.getKeyWordSpan(
                            getContext().getResources().getColor(R.color.color_main_tone), getAllData().get(position).clubName, keyWords));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
