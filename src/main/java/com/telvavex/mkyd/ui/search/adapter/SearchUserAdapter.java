/*
 * Lists user search results through the EasyRecyclerView array adapter. Each row is a
 * SearchUserViewHolder that receives the click listener given to the constructor. After the
 * superclass bind, the nickname in t_name is set again with the keyword from setKeyWords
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
import com.telvavex.mkyd.ui.search.viewholder.SearchUserViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchUserResponse;

/**
 *描述:用户数据适配器
 */
public class SearchUserAdapter extends RecyclerArrayAdapter<SearchUserResponse.ListEntity> {
    private String keyWords;
    /**
     * Passed unchanged to each holder created below; this adapter does not invoke it.
     */
    private SearchUserViewHolder.SearchUserClickListener clickListener;
    public SearchUserAdapter(Context context, SearchUserViewHolder.SearchUserClickListener clickListener) {
        super(context);
        this.clickListener=clickListener;
    }

    /**
     * Read during each bind, so only rows bound afterwards show the new highlight.
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchUserViewHolder(parent,clickListener);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Runs first so the spanned nickname written below replaces the plain text.
        super.OnBindViewHolder(holder, position);
        if (holder instanceof SearchUserViewHolder) {
            try {
                // A null or empty keyword leaves the nickname as the superclass bind wrote it.
                if (!TextUtils.isEmpty(keyWords)) {
                    ((SearchUserViewHolder) holder).t_name.setText(SpanUtils.getKeyWordSpan(getContext().getResources()
                            .getColor(R.color.color_main_tone), getAllData().get(position).nickname, keyWords));
                }
            } catch (Exception e) {
                // A failed lookup or span build is printed, and the row keeps its plain nickname.
                e.printStackTrace();
            }
        }
    }


}
