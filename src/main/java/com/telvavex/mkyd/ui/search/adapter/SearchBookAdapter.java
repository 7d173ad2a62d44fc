/*
 * Lists book search results through the EasyRecyclerView array adapter. Each row is a
 * SearchBookViewHolder built with the visibility helper passed to the constructor. After the
 * superclass bind runs, the row's name and description are set again with the keyword from
 * setKeyWords highlighted in color_main_tone. If no keyword has been set, the text from the
 * superclass bind is left as it is.
 */
package com.telvavex.mkyd.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.SpanUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.search.viewholder.SearchBookViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;

public class SearchBookAdapter extends RecyclerArrayAdapter<SearchBookResponse.ListEntity> {
    private String keyWords;
    /**
     * Passed unchanged to each SearchBookViewHolder created below; this adapter never calls it
     * itself.
     */
    private BaseRealVisibleUtil visibleUtil;
    public SearchBookAdapter(Context context, BaseRealVisibleUtil util) {
        super(context);
        this.visibleUtil=util;
    }

    /**
     * Read during each bind, so a new keyword only affects rows bound after this call.
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchBookViewHolder(parent,visibleUtil);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Runs first, so the highlighted spans set below are the last text written to these views.
        super.OnBindViewHolder(holder, position);
        if (holder instanceof SearchBookViewHolder) {
            // Any exception from the data lookup or from span building is printed, and the row
            // keeps its unhighlighted text.
            try {
                // A null or empty keyword skips both setText calls.
                if (!TextUtils.isEmpty(keyWords)) {
                    ((SearchBookViewHolder) holder).t_description.setText(SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_main_tone),
                            getAllData().get(position).desc, keyWords));
                    ((SearchBookViewHolder) holder).t_book_name.setText(SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_main_tone),
                            getAllData().get(position).bookName, keyWords));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
